/*
 * Opens the Chart and Info screens from MainActivity's drawer for users registered through
 * RegistryActivity. chart() turns the plot into strings of y values keyed by series title, plus a
 * "labels" entry, so a test can compare a whole series at once. Values written straight to the
 * database appear after the profile's starting point, and for a pound user they are shown in
 * pounds. The Info test clicks each panel button and reads the HTML loaded into each WebView.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.*;
import static pt.torreno.bmiweightcontrol.MainActivityTest.clickDrawerItem;

import android.view.View;
import android.webkit.WebView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserValue;

/* The Chart and Info screens of the drawer */
@RunWith( RobolectricTestRunner.class )
public class ChartAndInfoTest {

	/**
	 * Drawer position 3 opens Chart and 4 opens Info; the fragment now in frame_container is the
	 * screen that the click opened.
	 */
	private static View screen( int userId, int item ) {
		MainActivity main = openMain( userId );
		clickDrawerItem( main, item );
		return main.getFragmentManager().findFragmentById( R.id.frame_container ).getView();
	}

	/* The plotted series by title, each as its y values */
	private static Map<String, String> chart( int userId ) {
		XYPlot plot = (XYPlot) screen( userId, 3 ).findViewById( R.id.mySimpleXYPlot );
		Map<String, String> series = new HashMap<>();
		for ( XYSeries line : plot.getSeriesSet() ) {
			StringBuilder values = new StringBuilder();
			for ( int i = 0; i < line.size(); i++ ) {
				values.append( i == 0 ? "" : " " ).append( line.getY( i ) );
			}
			series.put( line.getTitle(), values.toString() );
		}
		StringBuilder labels = new StringBuilder();
		// One label per Weight point, each index passed through the plot's domain formatter.
		for ( int i = 0; i < series.get( "Weight" ).split( " " ).length; i++ ) {
			labels.append( i == 0 ? "" : " " ).append( plot.getDomainValueFormat().format( i ) );
		}
		series.put( "labels", labels.toString() );
		return series;
	}

	@Test
	public void chartStartsFromTheProfileAlone() {
		Map<String, String> chart = chart( register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG ) );
		// Three series plus the "labels" entry.
		assertEquals( 4, chart.size() );
		assertEquals( "70.0", chart.get( "Weight" ) );
		assertEquals( "21.6", chart.get( "BMI" ) );
		assertEquals( "65.0", chart.get( "Desired weight" ) );
		// With no stored values the only point is the profile's own, labelled "start".
		assertEquals( "start", chart.get( "labels" ) );
	}

	@Test
	public void chartAddsEachStoredValueInTheUsersUnit() {
		DatabaseHelper database = new DatabaseHelper( RuntimeEnvironment.getApplication() );
		int rui = register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG );
		int ana = register( "Ana", "5 / 11 / 1990", "154", "70", "140", FEMALE, 1, LB );
		for ( int id : new int[] { rui, ana } ) {
			// Both users get the same kg values; the weight and the BMI come before the date.
			database.insertUserValue( new UserValue( id, 72.8, 22.5, "01-12-2026" ) );
			database.insertUserValue( new UserValue( id, 71.0, 21.9, "08-12-2026" ) );
		}

		Map<String, String> kg = chart( rui );
		assertEquals( "70.0 72.8 71.0", kg.get( "Weight" ) );
		assertEquals( "21.6 22.5 21.9", kg.get( "BMI" ) );
		assertEquals( "65.0 65.0 65.0", kg.get( "Desired weight" ) );
		assertEquals( "start 01-12-2026 08-12-2026", kg.get( "labels" ) );

		Map<String, String> lb = chart( ana );
		// 69.9 kg × 2.20462 = 154.1, 72.8 × 2.20462 = 160.50 and 71.0 × 2.20462 = 156.53, so the
		// stored kg values are shown in pounds with up to two decimals.
		assertEquals( "154.1 160.5 156.53", lb.get( "Weight" ) );
		// 140 lb was stored as 63.5 kg, which converts back to 139.99 and not to 140.
		assertEquals( "139.99 139.99 139.99", lb.get( "Desired weight" ) );
	}

	@Test
	public void infoButtonsShowOnePanelEach() {
		View info = screen( register( "Rui", "1 / 2 / 1980", "70", "180", "65", MALE, 0, KG ), 4 );
		int[] panels = { R.id.panel1, R.id.panel2, R.id.panel3, R.id.panel4 };
		int[] buttons = { R.id.fi_b_panel1, R.id.fi_b_panel2, R.id.fi_b_panel3, R.id.fi_b_panel4 };
		// Panel 1 is the one shown on opening.
		assertEquals( View.VISIBLE, info.findViewById( R.id.panel1 ).getVisibility() );
		// Clicking from the last button down makes every click change which panel shows, and panel
		// 1 comes back only through its own button.
		for ( int shown = 3; shown >= 0; shown-- ) {
			info.findViewById( buttons[shown] ).performClick();
			for ( int i = 0; i < panels.length; i++ ) {
				assertEquals( i == shown ? View.VISIBLE : View.GONE, info.findViewById( panels[i] ).getVisibility() );
			}
		}

		int[] pages = { R.id.fi1_textView_text, R.id.fi1_textView_text2, R.id.fi2_textView_text, R.id.fi3_textView_text, R.id.fi3_textView_text2 };
		int[] texts = { R.string.fi1_text1, R.string.fi1_text2, R.string.fi2_text, R.string.fi3_text, R.string.fi3_text2 };
		for ( int i = 0; i < pages.length; i++ ) {
			// Robolectric's WebView shadow keeps the last data passed to loadDataWithBaseURL, and
			// each page must contain its string resource.
			String page = shadowOf( (WebView) info.findViewById( pages[i] ) ).getLastLoadDataWithBaseURL().data;
			assertTrue( page.contains( info.getContext().getString( texts[i] ) ) );
		}
	}

}
