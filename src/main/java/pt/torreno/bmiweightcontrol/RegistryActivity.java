package pt.torreno.bmiweightcontrol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;

public class RegistryActivity extends Activity {
	
	public DatabaseHelper database;
	public UserData newRecord, currentRecord;
	public EditText nameField, weightField, heightField, desireField;
	public TextView kgLabel, cmLabel, desireKgLabel;
	/**
	 * Static, so this field is shared by every instance of the activity.
	 */
	public static TextView dateView;
	public RadioGroup sexGroup, activityGroup, unitGroup;
	Button okButton, cancelButton;
	public int recordId;
	/**
	 * A value of 1 means edit mode for userId, and any other value means a new record. With no
	 * extras both stay 0.
	 */
	public int flag;
	public int userId;
	public String name, dateText;
	/**
	 * The fields hold values in the unit shown on screen. These factors convert lbs to kg and
	 * inches to cm, and back.
	 */
	double kgToLbs = 2.20462, cmToInches = 0.393701;
	double weightKg, heightCm, desiredKg, weightLbs, heightInches, desiredLbs;
	int sexButtonId, activityButtonId, unitButtonId;
	int sexIndex, activityIndex, unitIndex;
	boolean dateValid;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_registry );

		/* Get the extras received from bundle */
		Bundle extras = getIntent().getExtras();
		
		if ( extras != null ) {
			flag = extras.getInt( "value_flag" );
			userId = extras.getInt( "value_user_id" );
		} /* if */
		
		database = new DatabaseHelper( this );
		nameField = (EditText) findViewById( R.id.ar_editText_nome );
		dateView = (TextView) findViewById( R.id.ar_editText_data );
		weightField = (EditText) findViewById( R.id.ar_editText_peso );
		heightField = (EditText) findViewById( R.id.ar_editText_altura );
		sexGroup = (RadioGroup) findViewById( R.id.ar_Radio );
		activityGroup = (RadioGroup) findViewById( R.id.ar_Radio2 );
		unitGroup = (RadioGroup) findViewById( R.id.ar_RadioUnit );
		kgLabel = (TextView) findViewById( R.id.ar_textView_kg );
		cmLabel = (TextView) findViewById( R.id.ar_textView_cm );
		desireField = (EditText) findViewById( R.id.ar_editText_desire );
		desireKgLabel = (TextView) findViewById( R.id.ar_textView_desirekg );

		/* Click listener to the date picker entry */
		dateView.setOnClickListener( new RegistryDateClickListener( this ) );
		/* Click listener for the units (kg or lbs) */
		unitGroup.setOnCheckedChangeListener( new RegistryUnitChangeListener( this ) );
		
		// In edit mode the form is filled before the listeners are attached, and the database is
		// closed right after the read.
		if ( flag == 1 ) {
			currentRecord = database.getUser( userId );
			fillFromRecord();
			database.closeDatabase();
		} /* if */
		
		okButton = (Button) findViewById( R.id.ar_button_ok );
		/* Click listener to the OK button */
		okButton.setOnClickListener( new RegistrySubmitListener( this ) );
		
		cancelButton = (Button) findViewById( R.id.ar_button_cancel );
		/* Click listener to the cancel button */
		cancelButton.setOnClickListener( new RegistryCancelListener( this ) );
		
	} /* onCreate() */

	
	/* Shows the date picker dialog when the date entry is clicked */
	public void showDatePicker() {
	
		DatePickerFragment newFragment = new DatePickerFragment();
		newFragment.show( this.getFragmentManager(), "datePicker" );
		
	} /* showDatePicker() */
	
	
	/**
	 * indexOfChild gives the 0-based position of the checked button, and that is what gets stored.
	 * Empty or non-numeric text throws NumberFormatException.
	 */
	public void readInputs() {

		/* Get value selected on the sex radio group */
		sexButtonId = sexGroup.getCheckedRadioButtonId();
		RadioButton sexButton = (RadioButton) sexGroup.findViewById( sexButtonId );
		sexIndex = sexGroup.indexOfChild( sexButton );
		/* Get value selected on the activity radio group */
		activityButtonId = activityGroup.getCheckedRadioButtonId();
		RadioButton activityButton = (RadioButton) activityGroup.findViewById( activityButtonId );
		activityIndex = activityGroup.indexOfChild( activityButton );
		/* Get value selected on the units radio group */
		unitButtonId = unitGroup.getCheckedRadioButtonId();
		RadioButton unitButton = (RadioButton) unitGroup.findViewById( unitButtonId );
		unitIndex = unitGroup.indexOfChild( unitButton );

		// Despite the names, these hold pounds and inches when the lbs unit is selected.
		weightKg = Double.parseDouble( weightField.getText().toString() );
		heightCm = Double.parseDouble( heightField.getText().toString() );
		desiredKg = Double.parseDouble( desireField.getText().toString() );

	} /* readInputs() */
	
	
	/* Save new record to the database */
	public void saveNewRecord() {

		// dateText is today's date in dd/MM/yyyy, stored with the new record.
		DateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
	    Date date = new Date();  
	    dateText = dateFormat.format( date );
	    
	    // US symbols always give a '.' decimal separator, so Double.valueOf can parse the result
	    // in any locale.
	    DecimalFormat decimalFormat = new DecimalFormat( "#.#",new DecimalFormatSymbols( Locale.US ) );
	    
	    // Converts input to kg and cm before saving. For example, 154 lbs / 2.20462 ≈ 69.85, which
	    // rounds to 69.9.
	    if ( unitIndex == 1 ) {
			//lbs
			weightKg = weightKg / kgToLbs;
			heightCm = heightCm / cmToInches;
			desiredKg = desiredKg / kgToLbs;
		} /* if */

		desiredKg = Double.valueOf( decimalFormat.format( desiredKg ) );
		weightKg = Double.valueOf( decimalFormat.format( weightKg ) );
		heightCm = Double.valueOf( decimalFormat.format( heightCm ) );

		/* Insert user data on table */
		database.insertUser( new UserData( nameField.getText().toString(), heightCm, weightKg, dateView.getText().toString(), 
		sexIndex, activityIndex, unitIndex, desiredKg, dateText ) );
		
		List<UserData> users = database.getAllUsers();
		int id = 0;
		
		// The id of the last user returned is taken as the new record's id, so this depends on
		// that list ending with the row just inserted.
		for ( UserData user : users ) {
			id = user.getId();
		} /* for */

		recordId = id;
		name = nameField.getText().toString();
	
		database.closeDatabase();

	} /* saveNewRecord() */
	
	
	/* Updates fields in edit mode with data from the record */
	public void fillFromRecord() {
		
		nameField.setText( currentRecord.getName() );
		dateView.setText( currentRecord.getBorn() );
		
		// Stored values are always kg and cm. In lbs mode they are converted for display, for
		// example 70 kg × 2.20462 ≈ 154.32, shown as "154.3".
		if ( currentRecord.getUnitValue() == 1 ) {

			weightLbs = currentRecord.getWeight() * kgToLbs;
			heightInches = currentRecord.getHeight() * cmToInches;
			desiredLbs = currentRecord.getWish() * kgToLbs;

			weightField.setText( String.format( Locale.US, "%.1f", weightLbs ) );
			heightField.setText( String.format( Locale.US, "%.1f", heightInches ) );
			desireField.setText( String.format( Locale.US, "%.1f", desiredLbs ) );

		} else {
			
			weightField.setText( "" + currentRecord.getWeight() );
			heightField.setText( "" + currentRecord.getHeight() );
			desireField.setText( "" + currentRecord.getWish() );
		
		} /* if */

		/* Select the saved option on the sex radio group */
		( (RadioButton) sexGroup.getChildAt( currentRecord.getGenValue() ) ).setChecked( true );
		/* Select the saved option on the activity radio group */
		( (RadioButton) activityGroup.getChildAt( currentRecord.getActValue() ) ).setChecked( true );
		/* Select the saved option on the units radio group */
		( (RadioButton) unitGroup.getChildAt( currentRecord.getUnitValue() ) ).setChecked( true );

	} /* fillFromRecord() */


	/* Updates local and database record */
	public void updateRecord() {
		
		recordId = userId;
		name = nameField.getText().toString();

		// Converts back to kg and cm as in saveNewRecord, but the values are saved without
		// rounding to one decimal.
		if ( unitIndex == 1 ) {
			
			// lbs
			weightKg = weightKg / kgToLbs;
			heightCm = heightCm / cmToInches;
			desiredKg = desiredKg / kgToLbs;

		} /* if */
		
		newRecord = new UserData( userId, nameField.getText().toString(), heightCm, 
		weightKg, dateView.getText().toString(), sexIndex, activityIndex, unitIndex, desiredKg );
		
		database.updateUser( newRecord );
		database.closeDatabase();

	} /* updateRecord() */
	
	
	public boolean isDatePast() {
		
		// The pattern includes spaces around the slashes, so the date text must be written in that
		// spacing to parse.
		SimpleDateFormat dateFormat = new SimpleDateFormat( "dd / MM / yyyy" );
		Date selected = null;
	
		try {
			selected = dateFormat.parse( dateView.getText().toString() );
		} catch ( ParseException e ) {
			e.printStackTrace();
			// A date that cannot be read is not a past date.
			return false;
		}
	
		long date = selected.getTime();
		long today = System.currentTimeMillis();
	
		// The parsed date is midnight of the chosen day, so today's date also counts as past.
		if ( today >= date ) {
			return true;
		} else {
			return false;
		}
	
	} /* isDatePast() */

	
	@Override
	public void onBackPressed() {
		finish();
	}

} /* RegistryActivity class */
