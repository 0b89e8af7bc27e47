package pt.torreno.bmiweightcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.appnext.appnextsdk.Appnext;

public class AdsInterstitial extends Activity {

	/**
	 * Created in onCreate, so onBackPressed relies on onCreate having run before it.
	 */
	Appnext appnext;
	/* Set variables to store the received data */
	String valueName;
	/**
	 * Stay 0 and null when the activity starts without extras; they are passed on unchanged to
	 * MainActivity when leaving.
	 */
	int valueId;
	
	@Override
	/* Creates the appnext overlay with an array of available ads to display */
	public void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_ads );
		/* Get the extras received from bundle */
		Bundle extras = getIntent().getExtras();
		
		if ( extras != null ) {
			valueName = extras.getString( "value_name" );
			valueId = extras.getInt( "value_id" );
		} /* if */

		// The callbacks are registered after showBubble, and both of them leave this screen for
		// MainActivity.
		appnext = new Appnext( this );
		appnext.setAppID( "YOUR_APPNEXT_APP_ID" );
		/* Shows the bubble with all available ads */
		appnext.showBubble();
		/* Listener to start the main activity on close */
		appnext.setPopupClosedCallback( new AdsPopupListener(this) );
		/* Listener to start the main activity when no ads available */
		appnext.setNoAdsInterface( new AdsNoAdsListener(this) );

	} /* onCreate() */

	
	@Override
	/* Call the bubble to be hidden and call the start of the main activity */
	public void onBackPressed() {
		
		// The bubble is hidden before MainActivity starts, so it does not stay over the next
		// screen.
		appnext.hideBubble();
		
		Intent m = new Intent( AdsInterstitial.this, MainActivity.class );
		// CLEAR_TOP closes any activities above an existing MainActivity in the task instead of
		// stacking another copy on top of them.
		m.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		m.putExtra( "value_id", valueId );
		m.putExtra( "value_name", valueName );
		startActivity( m );
		finish();
		
	} /* onBackPressed() */
	
} /* AdsInterstitial class */
