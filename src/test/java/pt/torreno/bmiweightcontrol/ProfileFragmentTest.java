/*
 * Robolectric tests of the profile screen, reached as the second drawer item of MainActivity. The
 * screen shows the stored user's fields as text and the user's radio choices as disabled buttons.
 * Its edit menu item reopens RegistryActivity for the same user, and its cancel item opens the
 * drawer. Users are created with AppDriver.register, whose returned id opens MainActivity. The
 * screen is read from whichever fragment holds frame_container.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.*;
import static pt.torreno.bmiweightcontrol.HomeFragmentTest.text;
import static pt.torreno.bmiweightcontrol.MainActivityTest.clickDrawerItem;
import static pt.torreno.bmiweightcontrol.MainActivityTest.settle;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;

@RunWith( RobolectricTestRunner.class )
public class ProfileFragmentTest {

	/**
	 * The user must already exist, since openMain starts MainActivity for that id before the
	 * drawer click swaps the profile fragment in.
	 */
	private static MainActivity openProfile( int userId ) {
		MainActivity main = openMain( userId );
		clickDrawerItem( main, 2 );
		return main;
	}

	private static View profile( MainActivity main ) {
		// Reads the fragment that currently holds frame_container, so it must be called after the
		// drawer click that replaced it; before that click it gets the view of whatever fragment
		// was there.
		return main.getFragmentManager().findFragmentById( R.id.frame_container ).getView();
	}

	/* Checks that the group's checked button is the one at index and that every button is disabled */
	private static void assertReadOnly( View profile, int group, int index ) {
		RadioGroup radios = (RadioGroup) profile.findViewById( group );
		for ( int i = 0; i < radios.getChildCount(); i++ ) {
			RadioButton button = (RadioButton) radios.getChildAt( i );
			// Only the button at index may be checked. Index is a child position in the group, so
			// the gender, activity and unit constants are used as positions.
			assertEquals( i == index, button.isChecked() );
			assertFalse( button.isEnabled() );
		}
	}

	@Test
	public void profileShowsTheStoredUserReadOnly() {
		View profile = profile( openProfile( register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 3, KG ) ) );
		assertEquals( "Rui", text( profile, R.id.fp_textView_nome2 ) );
		assertEquals( "1 / 2 / 1980", text( profile, R.id.fp_textView_data2 ) );
		// A kilogram user's values come back with one decimal, so "70" is shown as "70.0".
		assertEquals( "70.0", text( profile, R.id.fp_textView_peso2 ) );
		assertEquals( "180.0", text( profile, R.id.fp_textView_altura2 ) );
		assertEquals( "65.0", text( profile, R.id.fp_textView_desire2 ) );
		assertEquals( "kg", text( profile, R.id.fp_textView_kg ) );
		assertReadOnly( profile, R.id.fp_Radio, MALE );
		assertReadOnly( profile, R.id.fp_Radio2, 3 );
		assertReadOnly( profile, R.id.fp_RadioUnit, KG );
	}

	@Test
	public void profileShowsPoundsAndInchesForAPoundUser() {
		View profile = profile( openProfile( register( "Ana", "5 / 11 / 1990", "154", "70", "140", FEMALE, 1, LB ) ) );
		// Pounds are stored as kilograms and converted back for display: 154 lb becomes 69.9 kg,
		// which reads as 154.1 lb. 70 in becomes 177.8 cm and reads back exactly as 70.0.
		assertEquals( "154.1", text( profile, R.id.fp_textView_peso2 ) );
		assertEquals( "70.0", text( profile, R.id.fp_textView_altura2 ) );
		assertEquals( "140.0", text( profile, R.id.fp_textView_desire2 ) );
		assertEquals( "lb", text( profile, R.id.fp_textView_kg ) );
		assertEquals( "in", text( profile, R.id.fp_textView_cm ) );
		assertEquals( "lb", text( profile, R.id.fp_textView_desirekg ) );
		assertReadOnly( profile, R.id.fp_Radio, FEMALE );
		assertReadOnly( profile, R.id.fp_RadioUnit, LB );
	}

	@Test
	public void editUpdatesTheSameUserAndMainShowsIt() {
		// A first user is registered so that Ana's id is not the first one. The later count of 2
		// then shows that the edit updated her row rather than adding a user.
		register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG );
		int ana = register( "Ana", "5 / 11 / 1990", "154", "70", "140", FEMALE, 1, LB );
		MainActivity main = openProfile( ana );

		shadowOf( main ).clickMenuItem( R.id.menu_profile_edit );
		Intent edit = shadowOf( main ).getNextStartedActivity();
		assertEquals( RegistryActivity.class.getName(), edit.getComponent().getClassName() );
		// Flag 1 opens the registry to edit an existing user, unlike the 0 that a new registration
		// gets from LoginActivity.
		assertEquals( 1, edit.getIntExtra( "value_flag", -1 ) );
		RegistryActivity registry = Robolectric.buildActivity( RegistryActivity.class, edit ).setup().get();
		assertEquals( "Ana", registry.nameField.getText().toString() );
		assertEquals( "154.1", registry.weightField.getText().toString() );
		assertEquals( "lb", registry.kgLabel.getText().toString() );

		// 160 lb is stored as about 72.6 kg, while the unchanged 70 in height keeps its 177.8 cm.
		registry.weightField.setText( "160" );
		registry.okButton.performClick();
		Intent reopen = shadowOf( registry ).getNextStartedActivity();
		assertEquals( ana, reopen.getIntExtra( "value_id", -1 ) );
		DatabaseHelper database = new DatabaseHelper( registry );
		assertEquals( 2, database.countUsers() );
		UserData stored = database.getUser( ana );
		assertEquals( 72.6, stored.getWeight(), 0.05 );
		assertEquals( 177.8, stored.getHeight(), 0.05 );
		// The home screen reads the updated weight back in pounds, as 160.0.
		assertEquals( "160.0", text( HomeFragmentTest.home( ana ), R.id.fh_textView_peso2 ) );
	}

	@Test
	public void cancelOpensTheDrawer() {
		MainActivity main = openProfile( register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG ) );
		DrawerLayout drawer = (DrawerLayout) main.findViewById( R.id.drawer_layout );
		shadowOf( main ).clickMenuItem( R.id.menu_profile_cancel );
		// Opening a DrawerLayout is animated, so the drawer is settled before its open state is
		// checked.
		settle( drawer );
		assertTrue( drawer.isDrawerOpen( main.findViewById( R.id.list_slidermenu ) ) );
	}

}
