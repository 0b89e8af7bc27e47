/*
 * Checks MainActivity for a registered user: the drawer header with name and age, the drawer items
 * and the screen each one opens, and the action-bar icon that opens and closes the drawer. It also
 * checks the age calculation that MainActivity and HomeFragment must agree on. The static helpers
 * date, settle and clickDrawerItem are used by the other screen tests as well.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.*;

import android.app.AlertDialog;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.Period;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pt.torreno.bmiweightcontrol.chart.WeightPlotFragment;

@RunWith( RobolectricTestRunner.class )
public class MainActivityTest {

	static String date( LocalDate day ) {
		// Day and month are not zero-padded and the parts are joined by " / ", the form these
		// tests type into the registry's date field.
		return day.getDayOfMonth() + " / " + day.getMonthValue() + " / " + day.getYear();
	}

	/* Lets the drawer's slide run to its end */
	static void settle( DrawerLayout drawer ) {
		// 60 steps of 16 ms give the slide almost a second, and computeScroll moves the drawer's
		// animation on at each step.
		for ( int i = 0; i < 60; i++ ) {
			drawer.computeScroll();
			ShadowLooper.idleMainLooper( 16, TimeUnit.MILLISECONDS );
		}
	}

	static void clickDrawerItem( MainActivity main, int position ) {
		ListView list = (ListView) main.findViewById( R.id.list_slidermenu );
		// The row view is built from the adapter, and the click goes through the list's item-click
		// listener with the position used as both position and id.
		list.performItemClick( list.getAdapter().getView( position, null, list ), position, position );
		idle();
	}

	@Test
	public void drawerHoldsTheUserAndOpensEachScreen() {
		// Born 30 years and 40 days ago, so the header shows an age of 30.
		LocalDate born = LocalDate.now().minusYears( 30 ).minusDays( 40 );
		int id = register( "Rui", date( born ), "70", "180", "65", MALE, 0, KG );
		MainActivity main = openMain( id );

		assertEquals( "Home", main.getActionBar().getTitle().toString() );
		assertTrue( main.getFragmentManager().findFragmentById( R.id.frame_container ) instanceof HomeFragment );

		ListView list = (ListView) main.findViewById( R.id.list_slidermenu );
		View header = list.getAdapter().getView( 0, null, list );
		assertEquals( "Rui", ( (TextView) header.findViewById( R.id.lh_title ) ).getText().toString() );
		assertEquals( "30", ( (TextView) header.findViewById( R.id.lh_anos ) ).getText().toString() );
		// Position 0 is the header and positions 1 to 5 are the items, the last of them Weight.
		assertEquals( 6, list.getAdapter().getCount() );
		assertEquals( "Weight", ( (TextView) list.getAdapter().getView( 5, null, list ).findViewById( R.id.title ) ).getText().toString() );

		Class<?>[] screens = { HomeFragment.class, ProfileFragment.class, WeightPlotFragment.class, InfoFragment.class };
		String[] titles = { "Home", "Profile", "Chart", "Info" };
		for ( int i = 0; i < screens.length; i++ ) {
			// Drawer positions start at 1, after the header.
			clickDrawerItem( main, i + 1 );
			assertEquals( screens[i], main.getFragmentManager().findFragmentById( R.id.frame_container ).getClass() );
			assertEquals( titles[i], main.getActionBar().getTitle().toString() );
		}

		clickDrawerItem( main, 5 );
		AlertDialog weight = latestDialog();
		assertTrue( weight.isShowing() );
		assertEquals( main.getString( R.string.dwp_title ), shadowOf( weight ).getTitle().toString() );
		// The Weight item opens a dialog over the current screen, so the title stays that of the
		// last screen, Info.
		assertEquals( "Info", main.getActionBar().getTitle().toString() );
	}

	/* The menu as the framework prepares it for the action bar */
	static boolean aboutShown( MainActivity main ) {
		// A PopupMenu supplies an empty Menu instance to build the options menu into.
		Menu menu = new PopupMenu( main, null ).getMenu();
		main.onCreateOptionsMenu( menu );
		main.onPrepareOptionsMenu( menu );
		return menu.findItem( R.id.action_about ).isVisible();
	}

	@Test
	public void actionBarIconTogglesTheDrawerAndAboutHidesWhileOpen() {
		int id = register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG );
		MainActivity main = openMain( id );
		DrawerLayout drawer = (DrawerLayout) main.findViewById( R.id.drawer_layout );
		View list = main.findViewById( R.id.list_slidermenu );

		shadowOf( main ).clickMenuItem( android.R.id.home );
		settle( drawer );
		assertTrue( drawer.isDrawerOpen( list ) );
		assertFalse( aboutShown( main ) );
		// While the drawer is open the bar shows the app title and About is hidden; closing the
		// drawer brings back the screen title and About.
		assertEquals( "BMI Weight Control", main.getActionBar().getTitle().toString() );

		shadowOf( main ).clickMenuItem( android.R.id.home );
		settle( drawer );
		assertFalse( drawer.isDrawerOpen( list ) );
		assertTrue( aboutShown( main ) );
		assertEquals( "Home", main.getActionBar().getTitle().toString() );
	}

	@Test
	public void ageCountsWholeYearsAroundTheBirthday() {
		MainActivity main = openMain( register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG ) );
		HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById( R.id.frame_container );
		LocalDate today = LocalDate.now();
		// Twelve mid-month dates in 1990 fall both before and after today's date in the year. The
		// last four cover the exact birthday, the day on either side of it and a birth date in the
		// future.
		LocalDate[] births = new LocalDate[ 16 ];
		for ( int month = 1; month <= 12; month++ ) {
			births[ month - 1 ] = LocalDate.of( 1990, month, 15 );
		}
		births[12] = today.minusYears( 36 );
		births[13] = today.minusYears( 36 ).plusDays( 1 );
		births[14] = today.minusYears( 36 ).minusDays( 1 );
		births[15] = today.plusDays( 1 );
		for ( LocalDate born : births ) {
			// A birth date still to come is expected to give 0 rather than a negative age.
			int expected = Math.max( 0, Period.between( born, today ).getYears() );
			assertEquals( born.toString(), expected, main.calculateAge( born.getYear(), born.getMonthValue(), born.getDayOfMonth() ) );
			// HomeFragment's calculateAge must give the same result as MainActivity's.
			assertEquals( born.toString(), expected, home.calculateAge( born.getYear(), born.getMonthValue(), born.getDayOfMonth() ) );
		}
	}

}
