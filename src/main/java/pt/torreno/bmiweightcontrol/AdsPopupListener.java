/*
 * When the ad popup closes, opens the main activity with the user id and name the interstitial
 * received, then finishes the interstitial.
 */
package pt.torreno.bmiweightcontrol;

import android.content.Intent;

import com.appnext.appnextsdk.PopupClosedInterface;

class AdsPopupListener implements PopupClosedInterface {

	final AdsInterstitial interstitial;

	
	AdsPopupListener( AdsInterstitial is ) {
		this.interstitial = is;
	}
	
	/* Listener to start the main activity on close */
	@Override
	public void popupClosed( ) {

		Intent m = new Intent( interstitial, MainActivity.class );
		// CLEAR_TOP clears activities above an existing main activity in the back stack instead of
		// stacking another copy.
		m.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		m.putExtra( "value_id", interstitial.valueId );
		m.putExtra( "value_name", interstitial.valueName );
		interstitial.startActivity( m );
		interstitial.finish();

	} /* popupClosed() */

	
}
