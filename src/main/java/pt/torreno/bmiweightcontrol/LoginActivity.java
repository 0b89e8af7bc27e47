package pt.torreno.bmiweightcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import pt.torreno.bmiweightcontrol.adapter.SpinnerItemAdapter;
import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;

public class LoginActivity extends Activity implements AdapterView.OnItemSelectedListener {

	DatabaseHelper database;
	Spinner spinner;
	Button okButton, newButton;
	/**
	 * Set by loadSpinner: true when it finds users, false when there are none.
	 */
	Boolean hasData = false;
	int index = 0;
	UserData item;
	ArrayList items;
	/* Set the custom list to the registry adapter */
	SpinnerItemAdapter adapter = null;
	
	/**
	 * Public so the button listeners can read the current spinner choice.
	 */
	public int selectedId;
	public String selectedName;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_login );
		
		/* Called to show the EULA popup text */
		EulaDialogHelper eulaDialogHelper = new EulaDialogHelper( this );
		eulaDialogHelper.showEulaIfNeeded();

		/* Loads the AdMob banner placement */
        AdView mAdView = (AdView) findViewById( R.id.adView );
        mAdView.loadAd( new AdRequest.Builder().build() );
		
		/* Click listener to the OK button */
		okButton = (Button) findViewById( R.id.l_button_ok );
		// The OK handler reads selectedId and selectedName.
		okButton.setOnClickListener( new LoginAdsClickListener(this) );
		
		/* Click listener to the new button to call the registry activity */
		newButton = (Button) findViewById( R.id.l_button_new );
		newButton.setOnClickListener( new RegistryClickListener( this ) );

		/* Spinner to display the registered users names */
		spinner = (Spinner) findViewById( R.id.l_spinner1 );
		spinner.setOnItemSelectedListener( this );
		
	} /* onCreate() */
	
	/* Called when the spinner item selection changes */
	@Override
	public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
		/* Set name from item */
		selectedName = adapter.getLabel( position );
		// The database id comes back as a long and is narrowed to int for the extras.
		selectedId = (int) adapter.getItemId( position );
		
	} /* onItemSelected() */

	@Override
	public void onNothingSelected( AdapterView<?> arg0 ) {
	
	} /* onNothingSelected() */

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		
		/* Inflate the menu; this adds items to the action bar if it is present. */
		getMenuInflater().inflate( R.menu.main, menu );
		
		return true;
		
	} /* onCreateOptionsMenu() */
	
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		
		boolean handled = false;
		switch ( item.getItemId() ) {
		
			case R.id.action_settings:
				/* Shows the application settings */
				startActivity( new Intent( LoginActivity.this, SettingsActivity.class ) );
				handled = true;
			break;
			
			case R.id.action_about:
				/* Shows the about message */
				AboutDialogFragment.newInstance()
					.show( getFragmentManager(), "alert_dialog" );
				handled = true;
			break;
	
			default:
				// Unhandled items are passed to the framework, and its answer is what gets
				// returned.
				handled = super.onOptionsItemSelected( item );
			break;
		
		} /* switch() */

		return handled;
	
	} /* onOptionsItemSelected() */
	
	
	@Override
	public void onRestart() {
		super.onRestart();
	} /* onRestart() */
	
	
	@Override
	public void onResume() {
		
		// The spinner is rebuilt on every resume, so users added or removed on other screens show
		// up on return.
		super.onResume();
		
		/* Fill the spinner with the data from the database */
		loadSpinner();
		
	} /* onResume() */
	
	
	/* Fill the spinner with the data from the database */
	private void loadSpinner() {
		
		// A fresh helper is opened for each load and closed at the end of the method.
		database = new DatabaseHelper( getApplicationContext() );

		if ( database.hasUsers() ) {
			
			hasData = true;
			/* Pulls all the data from the database */
			List<UserData> db = database.getUserNames();
	
			int cnt = database.countUsers();
			items = new ArrayList();

			// The count comes from a separate query, so getUserNames must return at least that
			// many entries or get() throws.
			for( int i = 0; i < cnt; i++ ) {
				// Each entry is built with its flag set to false.
				item = new UserData( db.get( i ).getId(), db.get( i ).getName(), false );
				items.add( item );
			} /* for */
			
			/* Set the custom list created to the adapter */
			adapter = new SpinnerItemAdapter( this, R.layout.activity_login, items );
			/* Associate the array adapter created to the spinner */
			spinner.setAdapter( adapter ); 

		} else {
			// With no users the spinner is emptied, and OK says the list is empty.
			hasData = false;
			spinner.setAdapter( null );
			Toast.makeText( this, getString( R.string.as_db_empty ), Toast.LENGTH_LONG ).show();
		}
		
		database.close();

	} /* loadSpinner() */
	
} /* LoginActivity class */
