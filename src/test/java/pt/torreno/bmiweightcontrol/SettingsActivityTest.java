/*
 * Robolectric test of SettingsActivity's user list. Each row has a checkbox, and the remove button
 * deletes every checked user together with that user's stored weight values. Users and values are
 * written through DatabaseHelper before the activity is built, and idle() is run after setup and
 * after removal, before rows are read.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pt.torreno.bmiweightcontrol.AppDriver.*;

import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserValue;

@RunWith( RobolectricTestRunner.class )
public class SettingsActivityTest {

	private static CheckBox row( ListView list, int position ) {
		// Rows are the ListView's child views, so a position only reaches a row that has been laid
		// out.
		return (CheckBox) list.getChildAt( position ).findViewById( R.id.checkBox1 );
	}

	@Test
	public void checkedUsersAreRemovedWithTheirValues() {
		int ana = register( "Ana", "5 / 11 / 1990", "60", "165", "58", FEMALE, 1, KG );
		int rui = register( "Rui", "1 / 2 / 1980", "80", "175", "75", MALE, 0, KG );
		int eva = register( "Eva", "9 / 9 / 1999", "55", "160", "55", FEMALE, 2, KG );
		DatabaseHelper database = new DatabaseHelper( RuntimeEnvironment.getApplication() );
		// Each user gets one value, so the test can show that removal takes only the checked
		// users' values.
		for ( int id : new int[] { ana, rui, eva } ) {
			database.insertUserValue( new UserValue( id, 70, 22.0, "01-12-2026" ) );
		}

		SettingsActivity settings = Robolectric.buildActivity( SettingsActivity.class ).setup().get();
		idle();
		ListView list = settings.listView;
		assertEquals( 3, list.getAdapter().getCount() );
		// Row 1 is Rui, the second registered user.
		assertEquals( "Rui", row( list, 1 ).getText().toString() );

		// Clicking the row itself only shows the as_click_row hint and does not check it, which is
		// why Rui survives the removal.
		list.performItemClick( list.getChildAt( 1 ), 1, 1 );
		assertEquals( settings.getString( R.string.as_click_row ), ShadowToast.getTextOfLatestToast() );

		row( list, 0 ).performClick();
		row( list, 2 ).performClick();
		// Each checkbox click toasts the user's name and new state; this toast comes from the last
		// click, on Eva.
		assertEquals( "User Eva selected: true", ShadowToast.getTextOfLatestToast() );
		settings.removeButton.performClick();
		idle();

		// Ana and Eva are gone from both the list and the database, and Rui's value is untouched.
		assertEquals( 1, list.getAdapter().getCount() );
		assertEquals( "Rui", row( list, 0 ).getText().toString() );
		assertEquals( 1, database.countUsers() );
		assertFalse( database.hasUserValues( ana ) );
		assertFalse( database.hasUserValues( eva ) );
		assertTrue( database.hasUserValues( rui ) );
	}

}
