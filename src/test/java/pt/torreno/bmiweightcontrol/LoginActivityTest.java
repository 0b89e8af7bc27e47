/*
 * Drives LoginActivity through its first-start EULA, its user spinner, its OK button and its menu.
 * Users come from AppDriver.register, so the spinner lists what RegistryActivity stored. With no
 * users, OK shows the empty-list toast and starts nothing; with users, it starts AdsInterstitial
 * for the chosen one. One test removes the only user in SettingsActivity and then returns to the
 * same LoginActivity, to check that the list is loaded again.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class LoginActivityTest {

	private LoginActivity start() {
		// setup runs create, start and resume; idle then lets posted work show the EULA and any
		// toast.
		LoginActivity login = Robolectric.buildActivity( LoginActivity.class ).setup().get();
		idle();
		return login;
	}

	@Test
	public void eulaShowsOnFirstStartAndOkKeepsItAway() {
		LoginActivity login = start();
		AlertDialog eula = latestDialog();
		assertTrue( eula.isShowing() );
		// The expected message is the updates text and the EULA joined by a blank line.
		assertEquals( "BMI Weight Control v1.0", shadowOf( eula ).getTitle().toString() );
		assertEquals( login.getString( R.string.updates ) + "\n\n" + login.getString( R.string.eula ), shadowOf( eula ).getMessage().toString() );

		eula.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		idle();
		assertFalse( eula.isShowing() );
		// Accepting stores "eula_1" as true in the default shared preferences.
		assertTrue( PreferenceManager.getDefaultSharedPreferences( login ).getBoolean( "eula_1", false ) );

		start();
		// A second start shows no new dialog, so the latest one is still the EULA that was
		// accepted.
		assertSame( eula, latestDialog() );
	}

	@Test
	public void eulaCancelClosesTheAppAndAsksAgain() {
		LoginActivity login = start();
		AlertDialog eula = latestDialog();
		eula.getButton( AlertDialog.BUTTON_NEGATIVE ).performClick();
		idle();
		// Cancel finishes the activity without storing acceptance, so the next start shows a new
		// EULA.
		assertTrue( login.isFinishing() );

		start();
		assertNotSame( eula, latestDialog() );
		assertTrue( latestDialog().isShowing() );
	}

	@Test
	public void withNoUsersStartAndOkSayTheListIsEmpty() {
		LoginActivity login = start();
		assertEquals( login.getString( R.string.as_db_empty ), ShadowToast.getTextOfLatestToast() );
		// Clearing the record of toasts shows that the next toast comes from the OK click and not
		// from the start.
		ShadowToast.reset();
		login.okButton.performClick();
		assertEquals( login.getString( R.string.as_db_empty ), ShadowToast.getTextOfLatestToast() );
		assertNull( shadowOf( login ).getNextStartedActivity() );
	}

	@Test
	public void spinnerListsUsersAndOkEntersWithTheChosenOne() {
		register( "Ana", "5 / 11 / 1990", "60", "165", "58", FEMALE, 1, KG );
		int rui = register( "Rui", "1 / 2 / 1980", "80", "175", "75", MALE, 0, KG );
		LoginActivity login = start();

		// Two users, listed in the order they were registered, so position 1 is Rui.
		assertEquals( 2, login.spinner.getAdapter().getCount() );
		View row = login.spinner.getAdapter().getView( 1, null, login.spinner );
		assertEquals( "Rui", ( (TextView) row.findViewById( R.id.ls_textview ) ).getText().toString() );
		assertEquals( R.drawable.ic_profile, shadowOf( ( (ImageView) row.findViewById( R.id.ls_imageView1 ) ).getDrawable() ).getCreatedFromResId() );

		login.spinner.setSelection( 1 );
		idle();
		login.okButton.performClick();
		Intent next = shadowOf( login ).getNextStartedActivity();
		// OK goes on to AdsInterstitial and passes both the id and the name of the selected user.
		assertEquals( AdsInterstitial.class.getName(), next.getComponent().getClassName() );
		assertEquals( rui, next.getIntExtra( "value_id", -1 ) );
		assertEquals( "Rui", next.getStringExtra( "value_name" ) );
	}

	@Test
	public void usersRemovedInSettingsLeaveNoneToEnterWith() {
		register( "Ana", "5 / 11 / 1990", "60", "165", "58", FEMALE, 1, KG );
		ActivityController<LoginActivity> controller = Robolectric.buildActivity( LoginActivity.class ).setup();
		LoginActivity login = controller.get();
		assertEquals( 1, login.spinner.getAdapter().getCount() );
		// Pausing and stopping keeps this same activity alive while SettingsActivity runs.
		controller.pause().stop();

		SettingsActivity settings = Robolectric.buildActivity( SettingsActivity.class ).setup().get();
		idle();
		// Ticks the check box on the first and only user row before Remove is pressed.
		settings.listView.getChildAt( 0 ).findViewById( R.id.checkBox1 ).performClick();
		settings.removeButton.performClick();
		// Coming back through restart and resume has to reload the spinner, so OK now finds no
		// user.
		controller.restart().start().resume();
		idle();

		login.okButton.performClick();
		assertEquals( login.getString( R.string.as_db_empty ), ShadowToast.getTextOfLatestToast() );
		assertNull( shadowOf( login ).getNextStartedActivity() );
	}

	@Test
	public void menuOpensSettingsAndAbout() {
		LoginActivity login = start();
		shadowOf( login ).clickMenuItem( R.id.action_settings );
		assertEquals( SettingsActivity.class.getName(), shadowOf( login ).getNextStartedActivity().getComponent().getClassName() );

		shadowOf( login ).clickMenuItem( R.id.action_about );
		AlertDialog about = latestDialog();
		assertEquals( "About", shadowOf( about ).getTitle().toString() );
		// The About text is held in a custom TextView rather than in the dialog's message.
		assertEquals( login.getString( R.string.about_text ), ( (TextView) shadowOf( about ).getView() ).getText().toString() );
		about.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		idle();
		assertFalse( about.isShowing() );
	}

}
