package pt.torreno.bmiweightcontrol;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Opens on today's date and writes the choice into the static RegistryActivity.dateView, so it
 * needs that view to exist.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{
	
	public static String selectedDate;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// get current date to show on DatePickerDialog
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		// return an instance of DatePickerDialog with the current date
		return new DatePickerDialog(getActivity(), this, year, month, day );

	}
	
	// transform users inputs to String and place date on TexView on RegistryActivity

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
			
		// month is zero-based, hence +1: 5 March 1990 becomes "5 / 3 / 1990".
		selectedDate = day + " / " + (month + 1) + " / " + year;
		RegistryActivity.dateView.setText(selectedDate);
		
	}

}
