package pt.torreno.bmiweightcontrol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pt.torreno.bmiweightcontrol.adapter.UserListAdapter;
import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;

public class SettingsActivity extends Activity {
	
	DatabaseHelper database;
	Button removeButton;
	ListView listView, itemsList;
	UserData item;
	Boolean hasItems = false;
	ArrayList items;
	UserListAdapter adapter = null;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_settings );

		listView = (ListView) findViewById( R.id.as_listView1 );
		removeButton = (Button) findViewById( R.id.as_button_remove );
		
	} /* onCreate() */
	

	@Override
	public void onResume() {

		super.onResume();
		// The list and listener are set up again on every resume, so the screen reflects changes
		// made elsewhere.
		loadItems();
		removeButton.setOnClickListener( new SettingsClickListener( this ) );

	} /* onResume() */
	
	
	/* Fill the list view with the data from the database */
	@SuppressWarnings( "unchecked" )
	private void loadItems() {
		
		database = new DatabaseHelper( getApplicationContext() );

		if ( database.hasUsers() ) {
			
			hasItems = true;
			/* Pulls all the data from the database */
			List<UserData> db = database.getUserNames();
	
			// The count comes from a separate query, so getUserNames must return at least that
			// many entries.
			int cnt = database.countUsers();
			/* Array to store data pulled from the database */
			items = new ArrayList();

			for( int i = 0; i < cnt; i++ ) {
				
				// Every entry starts unflagged, and removeSelected deletes only the entries
				// flagged afterwards.
				item = new UserData( db.get( i ).getId(), db.get( i ).getName(), false );
				items.add( item );
			
			} /* for */
			
			/* Set the custom list created to the adapter */
			adapter = new UserListAdapter( this, R.layout.activity_settings, items );
			itemsList = (ListView) findViewById( R.id.as_listView1 );
			/* Associate the array adapter created to the listview */
			itemsList.setAdapter( adapter );
			/* Click listener for the items on the list */
			itemsList.setOnItemClickListener( new SettingsItemClickListener( this ) );

		} else {

			Toast.makeText( this, getString( R.string.as_db_empty ), Toast.LENGTH_LONG ).show();

		} /* if */
		
		database.close();

	} /* loadItems() */
	
	
	/**
	 * Uses the database field as it stands, so it must be called while that helper is open, as
	 * removeSelected does.
	 */
	private void refreshList() {
		
		/* Pulls all the data from the database */
		List<UserData> db = database.getUserNames();

		int cnt = database.countUsers();
		/* Array to store data pulled from the database */
		items = new ArrayList();

		for( int i = 0; i < cnt; i++ ) {
			item = new UserData( db.get( i ).getId(), db.get( i ).getName(), false );
			items.add( item );
		} /* for */

		adapter = new UserListAdapter( this, R.layout.activity_settings, items );
		adapter.notifyDataSetChanged();
		itemsList = (ListView) findViewById( R.id.as_listView1 );
		/* Associate the array adapter created to the listview */
		itemsList.setAdapter( adapter );

	} /* refreshList() */
	
	
	public void removeSelected() {
		
		database = new DatabaseHelper( getApplicationContext() );

		// The count is read before deleting, and items must hold at least that many entries, in
		// the same order as the rows.
		int cnt = database.countUsers();
		
		for( int i = 0; i < cnt; i++ ) {
			
			if ( ( (UserData) items.get( i ) ).isFlagged() ) {
				
				// The user row and all of that user's weight values are removed together.
				database.deleteUser( (UserData) items.get( i ) );
				database.deleteUserValues( ( (UserData) items.get( i ) ).getId() );
			
			} /* if */
		
		} /* for */
		
		refreshList();
		database.close();
		
	} /* removeSelected() */

} /* SettingsActivity class */
