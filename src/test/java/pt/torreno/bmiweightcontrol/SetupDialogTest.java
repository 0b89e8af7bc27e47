/*
 * Robolectric tests of the setup dialog that MainActivity shows, under the tag alert_dialog, to a
 * user registered with a desired weight of 0. The dialog shows the stored weight and height and
 * converts them when the unit radio changes. It keeps OK disabled while the desired weight is
 * empty. On OK it stores metric values with today's start date, then finishes MainActivity and
 * starts it again. Cancel finishes MainActivity and leaves the user unchanged.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.*;

import android.app.AlertDialog;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;

/* The setup dialog that MainActivity shows for a user with no desired weight */
@RunWith( RobolectricTestRunner.class )
public class SetupDialogTest {

	private SetupDialogFragment setup( MainActivity main ) {
		// The fragment gives access to the dialog's input fields, while latestDialog gives the
		// AlertDialog and its buttons.
		return (SetupDialogFragment) main.getFragmentManager().findFragmentByTag( "alert_dialog" );
	}

	@Test
	public void poundsAreConvertedBackAndStoredInKg() {
		// A desired weight of "0" is what makes openMain show the setup dialog.
		int id = register( "Rui", "1 / 2 / 1980", "70", "180", "0", MALE, 0, KG );
		MainActivity main = openMain( id );
		SetupDialogFragment setup = setup( main );
		AlertDialog dialog = latestDialog();
		assertTrue( dialog.isShowing() );
		assertEquals( main.getString( R.string.du_title ), shadowOf( dialog ).getTitle().toString() );
		assertEquals( "70.0", setup.weightInput.getText().toString() );
		assertEquals( "180.0", setup.heightInput.getText().toString() );
		// OK starts disabled because the desired weight field is empty.
		assertFalse( dialog.getButton( AlertDialog.BUTTON_POSITIVE ).isEnabled() );

		setup.desiredInput.setText( "143" );
		assertTrue( dialog.getButton( AlertDialog.BUTTON_POSITIVE ).isEnabled() );

		dialog.findViewById( R.id.du_radioUnit1 ).performClick();
		// Switching to pounds converts the shown values: 70 kg is 154.3 lb and 180 cm is 70.9 in.
		assertEquals( "154.3", setup.weightInput.getText().toString() );
		assertEquals( "70.9", setup.heightInput.getText().toString() );
		assertEquals( "lb", setup.kgPesoLabel.getText().toString() );
		assertEquals( "in", setup.cmLabel.getText().toString() );
		dialog.findViewById( R.id.du_radioUnit0 ).performClick();
		// Switching back shows the metric values again, as 70.0 and 180.0.
		assertEquals( "70.0", setup.weightInput.getText().toString() );
		assertEquals( "180.0", setup.heightInput.getText().toString() );
		assertEquals( "kg", setup.kgLabel.getText().toString() );
		dialog.findViewById( R.id.du_radioUnit1 ).performClick();

		dialog.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		idle();
		UserData stored = new DatabaseHelper( main ).getUser( id );
		assertEquals( 70.0, stored.getWeight(), 0.001 );
		// Saving converts the pound and inch fields back to metric, so the stored height drifts.
		// 70.9 in is 180.1 cm, 154.3 lb is 70.0 kg, and the desired 143 lb is 64.9 kg.
		assertEquals( 180.1, stored.getHeight(), 0.001 );
		assertEquals( 64.9, stored.getWish(), 0.001 );
		assertEquals( LB, stored.getUnitValue() );
		// The start date is today's, in day-month-year form.
		assertEquals( new SimpleDateFormat( "dd-MM-yyyy" ).format( new Date() ), stored.getInidate() );
		assertTrue( main.isFinishing() );
		Intent reload = shadowOf( main ).getNextStartedActivity();
		assertEquals( MainActivity.class.getName(), reload.getComponent().getClassName() );
		// A new MainActivity for the same user no longer needs setup.
		assertFalse( openMain( id ).needsSetup );
	}

	@Test
	public void anEmptyFieldIsNotConvertedNorSaved() {
		int id = register( "Rui", "1 / 2 / 1980", "70", "180", "0", MALE, 0, KG );
		MainActivity main = openMain( id );
		SetupDialogFragment setup = setup( main );
		AlertDialog dialog = latestDialog();
		setup.desiredInput.setText( "143" );
		// Clearing the field after typing disables OK again, so the button follows each text
		// change.
		setup.desiredInput.setText( "" );
		assertFalse( dialog.getButton( AlertDialog.BUTTON_POSITIVE ).isEnabled() );

		setup.desiredInput.setText( "143" );
		setup.weightInput.setText( "" );
		dialog.findViewById( R.id.du_radioUnit1 ).performClick();
		// An empty field stays empty on a unit switch, while the filled height is still converted.
		assertEquals( "", setup.weightInput.getText().toString() );
		assertEquals( "70.9", setup.heightInput.getText().toString() );
		dialog.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		idle();
		// OK with a missing weight shows the same fields toast as the registry and leaves the
		// desired weight at 0.
		assertEquals( main.getString( R.string.ra_fields ), ShadowToast.getTextOfLatestToast() );
		assertEquals( 0.0, new DatabaseHelper( main ).getUser( id ).getWish(), 0 );
	}

	@Test
	public void cancelClosesWithoutSaving() {
		int id = register( "Rui", "1 / 2 / 1980", "70", "180", "0", MALE, 0, KG );
		MainActivity main = openMain( id );
		// Cancel finishes MainActivity.
		latestDialog().getButton( AlertDialog.BUTTON_NEGATIVE ).performClick();
		idle();
		assertTrue( main.isFinishing() );
		assertEquals( 0.0, new DatabaseHelper( main ).getUser( id ).getWish(), 0 );
	}

}
