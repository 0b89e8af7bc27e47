/*
 * Robolectric tests of the weight entry, reached as the fifth drawer item. A first dialog offers
 * two buttons, each opening a WeightDialogFragment. dwp_button1 starts with an empty field, and
 * dwp_button2 starts from the latest weight and replaces that value. OK stores the weight in
 * kilograms with its BMI and today's date, then finishes MainActivity and starts it again.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.*;
import static pt.torreno.bmiweightcontrol.HomeFragmentTest.text;
import static pt.torreno.bmiweightcontrol.MainActivityTest.clickDrawerItem;

import android.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserValue;

/* The weight entry: the fifth drawer item, its two buttons and the weight dialog */
@RunWith( RobolectricTestRunner.class )
public class WeightDialogTest {

	/* Opens the weight dialog through the given button of the first dialog */
	static WeightDialogFragment open( MainActivity main, int button ) {
		clickDrawerItem( main, 5 );
		latestDialog().findViewById( button ).performClick();
		// idle() runs after the click and before the weight dialog fragment is looked up by its
		// tag.
		idle();
		return (WeightDialogFragment) main.getFragmentManager().findFragmentByTag( "alert_dialog" );
	}

	static List<UserValue> values( int userId ) {
		// Values are read from the database directly, not from any screen.
		return new DatabaseHelper( RuntimeEnvironment.getApplication() ).getUserValues( userId );
	}

	static void ok( WeightDialogFragment weight ) {
		weight.dialog.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		idle();
	}

	@Test
	public void newWeightIsStoredWithItsBmiAndTodaysDate() {
		int id = register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG );
		MainActivity main = openMain( id );
		WeightDialogFragment weight = open( main, R.id.dwp_button1 );
		assertEquals( "", weight.weightInput.getText().toString() );
		assertFalse( weight.dialog.getButton( AlertDialog.BUTTON_POSITIVE ).isEnabled() );
		weight.weightInput.setText( "72.5" );
		// A decimal weight such as 72.5 keeps OK disabled; the whole number 72 enables it.
		assertFalse( weight.dialog.getButton( AlertDialog.BUTTON_POSITIVE ).isEnabled() );
		weight.weightInput.setText( "72" );
		assertTrue( weight.dialog.getButton( AlertDialog.BUTTON_POSITIVE ).isEnabled() );
		weight.weightInput.setText( "" );
		assertFalse( weight.dialog.getButton( AlertDialog.BUTTON_POSITIVE ).isEnabled() );
		weight.weightInput.setText( "72" );
		ok( weight );

		List<UserValue> stored = values( id );
		assertEquals( 1, stored.size() );
		assertEquals( 72.0, stored.get( 0 ).getWeight(), 0 );
		// BMI is weight over height squared, rounded to one decimal: 72 / 1.8² = 22.22, stored as
		// 22.2.
		assertEquals( 22.2, stored.get( 0 ).getImc(), 0 );
		assertEquals( new SimpleDateFormat( "dd-MM-yyyy" ).format( new Date() ), stored.get( 0 ).getDate() );
		assertTrue( main.isFinishing() );
		assertEquals( MainActivity.class.getName(), shadowOf( main ).getNextStartedActivity().getComponent().getClassName() );
		// The restarted home screen shows the new weight.
		assertEquals( "72.0", text( HomeFragmentTest.home( id ), R.id.fh_textView_peso2 ) );
	}

	@Test
	public void sameWeightOverwritesTheLatestValue() {
		int id = register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG );
		WeightDialogFragment weight = open( openMain( id ), R.id.dwp_button1 );
		weight.weightInput.setText( "72" );
		ok( weight );
		weight = open( openMain( id ), R.id.dwp_button1 );
		weight.weightInput.setText( "73" );
		ok( weight );

		// The second button starts from the latest stored weight, 73.0. Saving replaces that value
		// instead of adding one, which leaves 72 and 74.
		weight = open( openMain( id ), R.id.dwp_button2 );
		assertEquals( "73.0", weight.weightInput.getText().toString() );
		weight.weightInput.setText( "74" );
		ok( weight );
		List<UserValue> stored = values( id );
		assertEquals( 2, stored.size() );
		assertEquals( 72.0, stored.get( 0 ).getWeight(), 0 );
		assertEquals( 74.0, stored.get( 1 ).getWeight(), 0 );
		// 74 / 1.8² = 22.84, so the replaced value's BMI is recomputed as 22.8.
		assertEquals( 22.8, stored.get( 1 ).getImc(), 0 );
	}

	@Test
	public void sameWeightWithNothingStoredYetAddsAValueInKg() {
		int id = register( "Ana", "5 / 11 / 1990", "154", "70", "140", FEMALE, 1, LB );
		WeightDialogFragment weight = open( openMain( id ), R.id.dwp_button2 );
		// With no values stored yet, the field starts from the registered weight, shown in pounds
		// as 154.1.
		assertEquals( "154.1", weight.weightInput.getText().toString() );
		assertEquals( "lb", weight.unitLabel.getText().toString() );
		ok( weight );
		List<UserValue> stored = values( id );
		assertEquals( 1, stored.size() );
		// Saving it unchanged adds the first value, converted back to about 69.9 kg.
		assertEquals( 69.9, stored.get( 0 ).getWeight(), 0.01 );
	}

}
