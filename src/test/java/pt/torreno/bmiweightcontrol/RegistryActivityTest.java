/*
 * Robolectric tests of RegistryActivity, opened for a new user from LoginActivity's new button. A
 * valid form in pounds is saved in metric units and opens MainActivity. An empty field or a bad
 * birth date is refused with a toast, and cancel goes back to LoginActivity. Each test starts from
 * openFromLogin, so the activity is built with the intent the login screen actually sent.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;

@RunWith( RobolectricTestRunner.class )
public class RegistryActivityTest {

	private RegistryActivity openFromLogin() {
		LoginActivity login = Robolectric.buildActivity( LoginActivity.class ).setup().get();
		login.newButton.performClick();
		Intent intent = shadowOf( login ).getNextStartedActivity();
		assertEquals( RegistryActivity.class.getName(), intent.getComponent().getClassName() );
		// Flag 0 marks a new registration; the profile's edit path sends 1.
		assertEquals( 0, intent.getIntExtra( "value_flag", -1 ) );
		return Robolectric.buildActivity( RegistryActivity.class, intent ).setup().get();
	}

	@Test
	public void newUserInPoundsIsStoredInKgAndOpensMain() {
		RegistryActivity registry = openFromLogin();

		// dateView is static on RegistryActivity, so it is reached through the class rather than
		// the instance.
		RegistryActivity.dateView.performClick();
		DatePickerDialog picker = (DatePickerDialog) latestDialog();
		// DatePicker months count from zero, so month 10 is November, and the view shows day /
		// month / year as "5 / 11 / 1990".
		picker.updateDate( 1990, 10, 5 );
		picker.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		idle();
		assertEquals( "5 / 11 / 1990", RegistryActivity.dateView.getText().toString() );

		fill( registry, "Ana", "5 / 11 / 1990", "154", "70", "140", FEMALE, 2, LB );
		assertEquals( "lb", registry.kgLabel.getText().toString() );
		assertEquals( "in", registry.cmLabel.getText().toString() );
		assertEquals( "lb", registry.desireKgLabel.getText().toString() );
		registry.okButton.performClick();

		Intent main = shadowOf( registry ).getNextStartedActivity();
		assertEquals( MainActivity.class.getName(), main.getComponent().getClassName() );
		assertEquals( "Ana", main.getStringExtra( "value_name" ) );
		UserData stored = new DatabaseHelper( registry ).getUser( main.getIntExtra( "value_id", -1 ) );
		assertEquals( "Ana", stored.getName() );
		// Stored values are metric and rounded to one decimal: 154 lb is 69.9 kg, 70 in is 177.8
		// cm and 140 lb is 63.5 kg. The unit choice itself stays LB.
		assertEquals( 69.9, stored.getWeight(), 0.001 );
		assertEquals( 177.8, stored.getHeight(), 0.001 );
		assertEquals( 63.5, stored.getWish(), 0.001 );
		assertEquals( "5 / 11 / 1990", stored.getBorn() );
		assertEquals( FEMALE, stored.getGenValue() );
		assertEquals( 2, stored.getActValue() );
		assertEquals( LB, stored.getUnitValue() );
		assertTrue( registry.isFinishing() );
	}

	@Test
	public void emptyFieldOrBirthDateNotInThePastIsRefused() {
		RegistryActivity registry = openFromLogin();
		// Only the desired weight is left empty, which is enough to get the fields toast.
		fill( registry, "Rui", "1 / 2 / 1980", "80", "175", "", MALE, 0, KG );
		registry.okButton.performClick();
		assertEquals( registry.getString( R.string.ra_fields ), ShadowToast.getTextOfLatestToast() );

		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add( Calendar.DAY_OF_MONTH, 1 );
		// Tomorrow is written in the same day / month / year form the picker produces, so the only
		// thing wrong with it is that it is not in the past.
		String future = tomorrow.get( Calendar.DAY_OF_MONTH ) + " / " + ( tomorrow.get( Calendar.MONTH ) + 1 ) + " / " + tomorrow.get( Calendar.YEAR );
		fill( registry, "Rui", future, "80", "175", "75", MALE, 0, KG );
		registry.okButton.performClick();
		assertEquals( registry.getString( R.string.ra_inc_date ), ShadowToast.getTextOfLatestToast() );
		// Both date failures show the same text, so the toast record is cleared first; otherwise
		// the next assertion could pass on the earlier toast.
		ShadowToast.reset();
		// A real date written in a different layout is refused as well.
		fill( registry, "Rui", "1980-02-01", "80", "175", "75", MALE, 0, KG );
		registry.okButton.performClick();
		assertEquals( registry.getString( R.string.ra_inc_date ), ShadowToast.getTextOfLatestToast() );

		// None of the three attempts started an activity or stored a user.
		assertNull( shadowOf( registry ).getNextStartedActivity() );
		assertFalse( new DatabaseHelper( registry ).hasUsers() );
	}

	@Test
	public void cancelReturnsToLogin() {
		RegistryActivity registry = openFromLogin();
		// Cancel both starts LoginActivity and finishes the registry.
		registry.cancelButton.performClick();
		Intent login = shadowOf( registry ).getNextStartedActivity();
		assertEquals( LoginActivity.class.getName(), login.getComponent().getClassName() );
		assertTrue( registry.isFinishing() );
	}

}
