package pt.torreno.bmiweightcontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import pt.torreno.bmiweightcontrol.adapter.DrawerListAdapter;
import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;
import pt.torreno.bmiweightcontrol.data.UserValue;
import pt.torreno.bmiweightcontrol.chart.WeightPlotFragment;
import pt.torreno.bmiweightcontrol.model.DrawerItem;

/* Initial activity that displays the drawer menu */
public class MainActivity extends Activity {

	UserData userData;
	UserValue latestRecord;
	AlertDialog dialog;
	
	/**
	 * hasHistory stays null until loadWeightData runs, and it is auto-unboxed when read.
	 */
	Boolean needsSetup = false, hasHistory;
	/**
	 * One bundle is shared by both weight dialogs, so keys put earlier (title, flagWeight) remain
	 * in it for later dialogs.
	 */
	Bundle args = new Bundle();
	CharSequence title, currentTitle; // Can be the application or activity title
	// slide menu items
	private String[]  navTitles;
	private TypedArray navIcons;
	private DrawerListAdapter navAdapter;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	private ArrayList navItems;
	/**
	 * Static, so the last id received is shared by every instance and kept when a later start has
	 * no extras.
	 */
	public static int valueId;
	public String valueName;
	int age;
	double weight;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );
		
		/* Get the extras received from bundle */
		Bundle extras = getIntent().getExtras();
		
		// Without extras, valueId keeps its previous static value (0 on first use) and that user
		// is loaded.
		if ( extras != null ) {
			valueName = extras.getString( "value_name" );
			valueId = extras.getInt( "value_id" );
		} /* if */
		
		// Get the application's title
		title = currentTitle = getTitle();
		// Load slide menu items titles
		navTitles = getResources().getStringArray( R.array.nav_drawer_items );
		// Load slide menu items icons
		navIcons = getResources().obtainTypedArray( R.array.nav_drawer_icons );

		// Get the DrawerLayout view from xml
		drawerLayout = (DrawerLayout) findViewById( R.id.drawer_layout );
		//Get the ListView for the drawer list menu
		drawerList = (ListView) findViewById( R.id.list_slidermenu );
		//Inflate the header view into the drawer
		ViewGroup header = (ViewGroup) getLayoutInflater().inflate( R.layout.drawer_list_header, drawerList, false );
		
		/* Pulls the user data values from database */
		loadWeightData();
		
		// loadWeightData must run first, because it sets needsSetup and userData.
		if ( needsSetup ) {
			/* Shows the initial weight value dialog */
			showPrimaryDialog();
		} /* if */
		
		/* Show the user name and age in the header */
		String date = userData.getBorn();
		String name = userData.getName();
		// The birth date is expected as three slash-separated parts with optional spaces. For
		// example, "05 / 03 / 1990" gives day 5, month 3, year 1990. Fewer than three parts throws
		// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
		String[] pieces = date.split( "/" );
		
		pieces[0] = pieces[0].trim();
		pieces[1] = pieces[1].trim();
		pieces[2] = pieces[2].trim();
		int day = Integer.parseInt( pieces[0] );
		int month = Integer.parseInt( pieces[1] );
		int year = Integer.parseInt( pieces[2] );

		age = calculateAge( year, month, day );

		TextView lh_title = (TextView) header.findViewById( R.id.lh_title );
		TextView lh_anos = (TextView) header.findViewById( R.id.lh_anos );

		lh_title.setText( name );
		lh_anos.setText( Integer.toString( age ) );
		// The header is added as non-selectable row 0, which shifts every drawer item position by
		// one.
		drawerList.addHeaderView( header, null, false );
		
		navItems = new ArrayList();

		// Adding nav drawer items to list
		navItems.add( new DrawerItem( navTitles[0], navIcons.getResourceId( 0, -1 ) ) );

		navItems.add( new DrawerItem( navTitles[1], navIcons.getResourceId( 1, -1 ) ) );
		navItems.add( new DrawerItem( navTitles[2], navIcons.getResourceId( 2, -1 ) ) );
		// Icon index 3 is not used: titles 3 and 4 take icons 4 and 5, so the two resource arrays
		// must keep this offset.
		navItems.add( new DrawerItem( navTitles[3], navIcons.getResourceId( 4, -1 ) ) );
		navItems.add( new DrawerItem( navTitles[4], navIcons.getResourceId( 5, -1 ) ) );
		
		// Recycle the typed array
		navIcons.recycle();
		
		/* Click listener to the drawer items */
		drawerList.setOnItemClickListener( new DrawerItemClickListener( this ) );

		// Setting the nav drawer list adapter
		navAdapter = new DrawerListAdapter( getApplicationContext(), navItems );
		drawerList.setAdapter( navAdapter );

		// Enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled( true );
		getActionBar().setHomeButtonEnabled( true );

		drawerToggle = new MainDrawerToggle( this, this, drawerLayout, R.drawable.ic_navigation_drawer, R.string.app_name, R.string.app_name );

		// Setting open and close drawer listeners
		drawerLayout.setDrawerListener( drawerToggle );

		// Skipped on recreation, so the fragment restored by the system is not replaced.
		if ( savedInstanceState == null ) {
			// On first time display view for first nav item
			selectFragment( 1 );
		}
		
	} /* onCreate() */

	
	/* Initialize the fragment indicated by clicking items on the drawer */
	final void selectFragment( int position ) {

		Fragment fragment = null;
		
		// Positions are 1-based because of the header row.
		switch ( position - 1 )	{
			
			case 0: fragment = new HomeFragment();
				break;

			case 1: fragment = new ProfileFragment();
				break;

			case 2: fragment = new WeightPlotFragment();
				break;
			
			case 3: fragment = new InfoFragment();
				break;
				
			// Item 5 opens a dialog and leaves fragment null, so the current screen, checked item
			// and title stay as they are.
			case 4: showWeightPreDialog();
			break;
		
		} /* switch() */
		
		if ( fragment != null ) {
			
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
				.replace( R.id.frame_container, fragment ).commit();

			drawerList.setItemChecked( position, true );
			drawerList.setSelection( position );
			// The index here must be position - 1, because navTitles has no entry for the header.
			setTitle( navTitles[ position - 1 ] );
			drawerLayout.closeDrawer( drawerList );
			
		}
		
	} /* selectFragment() */

	
	/* Calls the initial weight value dialog */
	private void showPrimaryDialog() {
		
		String title = getString( R.string.du_title );
		/* Calls the dialog to set the initial weight value */
		SetupDialogFragment setupDialog = SetupDialogFragment.newInstance();
		args.putString( "title", title );
		setupDialog.setArguments( args );
		// Cannot be dismissed, so the user has to enter a value before continuing.
		setupDialog.setCancelable( false );
		setupDialog.show( getFragmentManager(), "alert_dialog" );

	} /* showPrimaryDialog() */
	
	
	/* Calls the intermediate dialog to chose either a different weight or the same */
	final void showSecondaryDialog() {
		
		// Reuses args, so the flagWeight set by WeightDialogListener reaches this dialog.
		String title = getString( R.string.dw_titulo );

		WeightDialogFragment wdf = WeightDialogFragment.newInstance();
		args.putString( "title", title );
		wdf.setArguments( args );
		wdf.show( getFragmentManager(), "alert_dialog" );

	} /* showSecondaryDialog() */
	
	/* Calculates the age from selected date; never below zero */
	public int calculateAge( int year, int month, int day ) {
		
		// Subtracts the years, then takes one off if this year's birthday has not come yet. For
		// example, with today's year 34 greater, the same calendar month, day 10 and birth day 20,
		// the result is 33.
		GregorianCalendar cal = new GregorianCalendar();
        int y, d, m;

        y = cal.get( Calendar.YEAR );
        m = cal.get( Calendar.MONTH );
        d = cal.get( Calendar.DAY_OF_MONTH );
        // The month argument runs from 1 to 12, and the calendar's month field from 0.
        cal.set( year, month - 1, day );  
        int age = y - cal.get( Calendar.YEAR );
        
        if( ( m < cal.get( Calendar.MONTH ) ) || ( (m == cal.get( Calendar.MONTH ) ) && ( d < cal.get( Calendar.DAY_OF_MONTH ) ) ) ) {
            --age;
        }
        
        // A birth date in the future gives a negative difference, which is clamped to 0.
        return age < 0 ? 0 : age;
        
	} /* calculateAge() */
	
	
	public void showWeightPreDialog() {
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( this );
		// dialog is reassigned below to the instance returned by show(), and that instance is the
		// one WeightDialogListener cancels.
		dialog = dialogBuilder.create();

		dialogBuilder.setTitle( R.string.dwp_title );
		
		View dialogView = getLayoutInflater().inflate( R.layout.dialog_weight_pre, null );
		dialogBuilder.setView( dialogView );
		
		/* Click listener for the new weight entry from the intermediate dialog */
		Button button1 = (Button) dialogView.findViewById( R.id.dwp_button1 );
		button1.setOnClickListener( new ResetWeightClickListener( this ) );
		
		/* Click listener for the same weight entry from the intermediate dialog */
		Button button2 = (Button) dialogView.findViewById( R.id.dwp_button2 );
		button2.setOnClickListener( new WeightDialogListener( this ) );

		dialog = dialogBuilder.show();
		
	} /* showWeightPreDialog() */
	
	
	/**
	 * Loads the selected user, checks whether weight history exists, and decides whether the
	 * initial weight dialog is needed.
	 */
	public void loadWeightData() {
		
		DatabaseHelper database = new DatabaseHelper( getApplicationContext() );
		
		userData = database.getUser( valueId );
		hasHistory = database.hasUserValues( valueId );
		
		/* Pulls from user the registration weight entry */
		if ( !hasHistory ) {
			// Without history the registration weight is used, truncated to a whole number. With
			// history latestRecord is set instead and weight is left unchanged.
			weight = (int) userData.getWeight();
		} else {
			latestRecord = database.getLastUserValue( valueId );
		}
		
		// A goal weight of exactly 0 means the user has no goal yet, so the primary dialog is
		// shown.
		if ( Double.compare( userData.getWish(), 0 ) == 0 ) {
			needsSetup = true;
		} /* if */
		
		database.closeDatabase();
		
	} /* loadWeightData() */
	
		
	@Override
	public void onBackPressed() {
		
		finish();

	} /* onBackPressed() */

	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		
		/* Inflate the menu; this adds items to the action bar if it is present. */
		getMenuInflater().inflate( R.menu.secundary, menu );
		
		return true;
		
	} /* onCreateOptionsMenu() */
	

	/* Called when icon selected from menu */
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		
		/* Toggle drawer on selecting action bar app icon/title */
		if ( drawerToggle.onOptionsItemSelected( item ) ) {
			// The drawer toggle handles the home icon before any menu item is checked.
			return true;
		}
		
		boolean handled = false;
		switch ( item.getItemId() ) {

			case R.id.action_about:
				/* Shows the about message */
				AboutDialogFragment.newInstance()
					.show( getFragmentManager(), "alert_dialog" );
				handled = true;
			break;
	
			default:
				handled = super.onOptionsItemSelected( item );
			break;
		
		} /* switch() */

		return handled;

	} /* onOptionsItemSelected() */
	

	@Override
	/* Called after onCreate when all is set-up */
	protected void onPostCreate( Bundle savedInstanceState ) {
		super.onPostCreate( savedInstanceState );

		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	} /* onPostCreate() */


	@Override
	/*  Called whenever we call invalidateOptionsMenu() */
	public boolean onPrepareOptionsMenu( Menu menu ) {
		
		// If the drawer is open, hide the about item.
		boolean drawerOpen = drawerLayout.isDrawerOpen( drawerList );
		
		// The about item is hidden while the drawer is open, and this runs again whenever the
		// options menu is invalidated.
		menu.findItem( R.id.action_about ).setVisible( !drawerOpen );
		
		return super.onPrepareOptionsMenu( menu );
		
	} /* onPrepareOptionsMenu() */


	@Override
	public void setTitle( CharSequence title ) {
		
		// Kept in currentTitle so the drawer toggle can put it back when the drawer closes.
		currentTitle = title;
		getActionBar().setTitle( currentTitle );
		
	} /* setTitle() */

	
	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
		super.onConfigurationChanged( newConfig );
		// Pass any configuration change to the drawer toggles
		drawerToggle.onConfigurationChanged( newConfig );
	} /* onConfigurationChanged() */
	
	
} /* MainActivity class */
