/*
 * Checks that AdsInterstitial hands the user it was opened for on to MainActivity, passing on the
 * "value_id" and "value_name" extras. It does this either after the main looper runs or at once
 * when Back is pressed. Both tests build the activity through open(), which stops after create,
 * and check the next started intent with assertOpensMainForRui.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.idle;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith( RobolectricTestRunner.class )
public class AdsInterstitialTest {

	/* Created only: the stand-in's answer waits on the main looper */
	private AdsInterstitial open() {
		Intent intent = new Intent( RuntimeEnvironment.getApplication(), AdsInterstitial.class )
			.putExtra( "value_id", 7 ).putExtra( "value_name", "Rui" );
		return Robolectric.buildActivity( AdsInterstitial.class, intent ).create().get();
	}

	/**
	 * Reads and removes the next started intent from the shadow's queue, so a later call sees only
	 * later starts.
	 */
	private static void assertOpensMainForRui( ShadowActivity interstitial ) {
		Intent main = interstitial.getNextStartedActivity();
		assertEquals( MainActivity.class.getName(), main.getComponent().getClassName() );
		assertEquals( 7, main.getIntExtra( "value_id", -1 ) );
		assertEquals( "Rui", main.getStringExtra( "value_name" ) );
	}

	@Test
	public void withNoAdsMainOpensForTheUser() {
		AdsInterstitial interstitial = open();
		// Nothing is started before the looper runs.
		assertNull( shadowOf( interstitial ).getNextStartedActivity() );
		idle();
		assertOpensMainForRui( shadowOf( interstitial ) );
		assertTrue( interstitial.isFinishing() );
	}

	@Test
	public void backOpensMainOnce() {
		AdsInterstitial interstitial = open();
		interstitial.onBackPressed();
		assertOpensMainForRui( shadowOf( interstitial ) );
		idle();
		// Once Back has started MainActivity, running the looper starts nothing more, so the user
		// is forwarded only once.
		assertNull( shadowOf( interstitial ).getNextStartedActivity() );
	}

}
