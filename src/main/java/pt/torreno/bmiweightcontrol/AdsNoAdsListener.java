/*
 * Runs when the ad SDK reports that it has no ad. It leaves the interstitial screen and opens
 * MainActivity with the user id and name that the interstitial holds.
 */
package pt.torreno.bmiweightcontrol;

import android.content.Intent;

import com.appnext.appnextsdk.NoAdsInterface;

class AdsNoAdsListener implements NoAdsInterface{
	final AdsInterstitial interstitial;
	
	AdsNoAdsListener(AdsInterstitial Interstitial){
		this.interstitial = Interstitial;
	}
	
	@Override
	public void noAds() {
		// launche main activity on no ads found
		
		Intent i = new Intent(interstitial,MainActivity.class);
		// CLEAR_TOP reuses a MainActivity already in the task and drops the activities above it.
		// The finish() call below then removes the interstitial itself.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("value_id", interstitial.valueId);
		i.putExtra("value_name", interstitial.valueName);
		interstitial.startActivity(i);
		
		interstitial.finish();
		
	}

}
