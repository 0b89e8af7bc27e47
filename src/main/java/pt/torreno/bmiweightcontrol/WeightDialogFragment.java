package pt.torreno.bmiweightcontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;
import pt.torreno.bmiweightcontrol.data.UserValue;

/**
 * Weight-entry dialog. Stores weight in kg with its BMI, converting from lb when the profile unit
 * is 1; inserts for an initial value of 0 or a user with no record yet, otherwise overwrites the
 * latest record.
 */
public class WeightDialogFragment extends DialogFragment {
	
	// classes variables
	double displayWeight;
	int unitMode;
	public double weight, height, bmi;
	double poundsPerKg = 2.20462;
	AlertDialog dialog;
	
	UserData profile;
	UserValue weightRecord;
	BmiCalculator calculator;
	
	EditText weightInput;
	TextView unitLabel;
	
	
	static WeightDialogFragment newInstance() {
		
		WeightDialogFragment fragment = new WeightDialogFragment();
		
		Bundle bundle = new Bundle();
		
		bundle.putString("title", "Insira o Valor");
		bundle.putDouble("flagWeight", 0);
	
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	
	/**
	 * weight must already hold the typed value in the profile's unit. Example: 154.3 lb / 2.20462
	 * ≈ 69.99 kg, which is stored with its BMI.
	 */
	public void saveNewWeight(){
		
		DatabaseHelper database = new DatabaseHelper(getActivity().getApplicationContext());
		
		int value = MainActivity.valueId;
		
		profile = database.getUser(value);
		height = profile.getHeight();
		
		if(profile.getUnitValue() == 1){
			weight = weight/poundsPerKg;
		}
		
		// Prepare current date to store with the record
		// Dates are stored as dd-MM-yyyy.
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		
		bmi = calculator.calculateBmi(height, weight);	
		
		database.insertUserValue(new UserValue(value, weight, bmi, dateFormat.format(new Date())));
		
		database.closeDatabase();
	}
	
	public void updateWeight(){
		
		DatabaseHelper database = new DatabaseHelper(getActivity().getApplicationContext());
		
		int value = MainActivity.valueId;
		
		profile = database.getUser(value);
		height = profile.getHeight();
		
		// current weight record
		weightRecord = database.getLastUserValue(value);
		
		if(profile.getUnitValue() == 1){
			weight = weight/poundsPerKg;
		}
		
		// Prepare current date to store with the record
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		
		bmi = calculator.calculateBmi(height, weight);	
		
		// Reuses the latest record's id, so the row is overwritten rather than added.
		database.updateUserValue(new UserValue(weightRecord.getId(), value, weight, bmi, dateFormat.format(new Date())));
		
		database.closeDatabase();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Use the builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		// Get the layout inflater
	    final LayoutInflater inflater = getActivity().getLayoutInflater();
	    final View dialogView = inflater.inflate(R.layout.dialog_weight, null);
	    
	    calculator = new BmiCalculator(getActivity());

		String title = getArguments().getString("title");
		double valor = getArguments().getDouble("flagWeight");
		
		builder.setView(dialogView)
		.setIcon(R.drawable.ic_weight)
		.setTitle(title);
		
		
		weightInput = (EditText) dialogView.findViewById(R.id.dw_editText_peso);
		unitLabel = (TextView) dialogView.findViewById(R.id.dw_textView_kg);
		
		DatabaseHelper database = new DatabaseHelper(getActivity().getApplicationContext());
		
		profile = database.getUser(MainActivity.valueId);
		
		
		if(profile.getUnitValue() == 1){
			unitLabel.setText(getString(R.string.dw_lb));
			unitMode = 1;
		}
		
		database.closeDatabase();
		
		
		// 0 means a new entry, so the field stays empty. Otherwise it is pre-filled, converted for
		// lb: 70 kg shows as 154.3.
		if(valor != 0){
			
			if( unitMode == 1){ // if lb set display to convert from kg
				displayWeight = valor * poundsPerKg;
			}else{
				displayWeight = valor;
			}
		weightInput.setText(String.format(Locale.US,"%.1f", displayWeight));					
		}
		
		// add TextWatcher to editText from Dialog's view
		weightInput.addTextChangedListener(new WeightTextWatcher(WeightDialogFragment.this));
				
		builder.setPositiveButton("OK", new WeightOkListener(WeightDialogFragment.this, valor))
		.setNegativeButton("Cancel", new WeightCancelListener(WeightDialogFragment.this));
		
		dialog = builder.create();
		// Set before show() so the listener sees the first display.
		dialog.setOnShowListener(new WeightShowListener(WeightDialogFragment.this));
		dialog.show();
		
		return dialog;
	}		
			
			
			

}
