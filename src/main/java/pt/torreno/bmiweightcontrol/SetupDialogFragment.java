package pt.torreno.bmiweightcontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;

/**
 * Dialog for editing the current user's weight, height and desired weight. The listener classes in
 * this package read and write its package-visible fields directly.
 */
public class SetupDialogFragment extends DialogFragment {
	
	BmiCalculator calculator;
	public UserData currentRecord;
	public UserData newRecord;
	
	EditText weightInput, heightInput, desiredInput;
	TextView kgPesoLabel, cmLabel, kgLabel;
	RadioGroup unitRadioGroup;
	public double originalWeight, originalHeight, desiredWeight;
	public int checkedUnitId, unitIndex;
	public double lbPerKg = 2.20462;
	public double inchesPerCm = 0.393701;
	public double convertedWeight, convertedHeight;
	AlertDialog unitDialog;
	
	
	/**
	 * The "title" argument is read back in onCreateDialog and used as the dialog title.
	 */
	static SetupDialogFragment newInstance(){
		SetupDialogFragment f = new SetupDialogFragment();
		Bundle args = new Bundle();
		args.putString("title", "blabla");
		f.setArguments(args);
		return f;
	}

	/**
	 * Fills the weight and height inputs from the stored record of MainActivity.valueId. These
	 * values are in kg and cm, and originalWeight and originalHeight are what the kg radio button
	 * restores.
	 */
	public void populateFields(){
		//vai ler da base de dados, preparar editBoxes e tudo o mais			
		DatabaseHelper dbHelper = new DatabaseHelper(getActivity().getApplicationContext());
		currentRecord = dbHelper.getUser(MainActivity.valueId);
		originalHeight = currentRecord.getHeight();
		originalWeight = currentRecord.getWeight();	
		
		weightInput.setText(String.valueOf(originalWeight));
		heightInput.setText(String.valueOf(originalHeight));

		dbHelper.closeDatabase();
	}
	
	/**
	 * Parses the inputs, converts them to kg and cm when the pound unit is selected, rounds to one
	 * decimal and writes the record with today's date. An empty or non-numeric input makes
	 * parseDouble throw NumberFormatException, so PositiveClickListener checks them first.
	 */
	public void saveWeight(){//vai gravar na base de dados
		DatabaseHelper dbHelper = new DatabaseHelper(getActivity().getApplicationContext());
		int id = MainActivity.valueId;

		
		currentRecord = dbHelper.getUser(id);
		originalHeight = currentRecord.getHeight();
		originalWeight = currentRecord.getWeight();	
		
		Date date = new Date();
		double newWeight = Double.parseDouble(weightInput.getText().toString());
		double newHeight = Double.parseDouble(heightInput.getText().toString());
		
		// Locale.US makes the separator a dot, so Double.valueOf can parse the formatted text
		// back. For example, 70.46 becomes "70.5" and then 70.5.
		DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
		
		// Index 1 is the second radio button in the group. Example: 154 / 2.20462 = 69.85, stored
		// as 69.9.
		if(unitIndex==1){//caso esteja em lbs
			desiredWeight = desiredWeight / lbPerKg;
			newWeight = newWeight / lbPerKg;
			newHeight = newHeight / inchesPerCm;
		}
		
		desiredWeight = Double.valueOf(df.format(desiredWeight));
		newWeight = Double.valueOf(df.format(newWeight));
		newHeight = Double.valueOf(df.format(newHeight));

		
		//neste caso é preciso ver o index e converter os dados para kg[weight] e cm[height] 
		
		newRecord = new UserData(id, newHeight, newWeight, unitIndex, new SimpleDateFormat("dd-MM-yyyy").format(date), desiredWeight);
		
		dbHelper.updateUserDetails(newRecord);
		dbHelper.closeDatabase();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.dialog_update_v2, null);
		
		
		calculator = new BmiCalculator(getActivity());
		
		String title = getArguments().getString("title");
		builder.setView(dialoglayout).setIcon(R.drawable.ic_weight).setTitle(title);
		
		weightInput = (EditText) dialoglayout.findViewById(R.id.du_editText_peso);
		heightInput = (EditText) dialoglayout.findViewById(R.id.du_editText_altura);
		desiredInput = (EditText) dialoglayout.findViewById(R.id.du_editText_desire);
		unitRadioGroup = (RadioGroup) dialoglayout.findViewById(R.id.du_RadioUnit);
		kgLabel = (TextView) dialoglayout.findViewById(R.id.du_textView_kg);
		kgPesoLabel = (TextView) dialoglayout.findViewById(R.id.du_textView_kgpeso);
		cmLabel = (TextView) dialoglayout.findViewById(R.id.du_textView_cm);
		
		populateFields();//chama funcao para popular os campos com dados da BD
		
		unitRadioGroup.setOnCheckedChangeListener(new UnitChangeListener(this));
		
		desiredInput.addTextChangedListener(new SetupTextWatcher(this));

		builder.setPositiveButton("OK", new PositiveClickListener(this));
		builder.setNegativeButton("Cancel", new NegativeClickListener(this));
		unitDialog = builder.create();
		
		// getButton only returns the OK button once the dialog is shown, so the empty-input check
		// is done in the show listener.
		unitDialog.setOnShowListener(new DialogShowListener(this));

		unitDialog.show();
	    return unitDialog;
	}
}
