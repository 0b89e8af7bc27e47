/*
 * Checks the figures HomeFragment shows for a newly registered user: weight, BMI with its category
 * text and bar image, ideal-weight range, starting values and daily calories. Each user is
 * registered with a birth date just past their thirtieth birthday. home() opens MainActivity,
 * whose first screen is Home, and returns that fragment's view.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pt.torreno.bmiweightcontrol.AppDriver.*;
import static pt.torreno.bmiweightcontrol.MainActivityTest.date;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class HomeFragmentTest {

	/**
	 * Ten days past the thirtieth birthday keeps the age at 30 whatever today's date is.
	 */
	static final String THIRTY = date( LocalDate.now().minusYears( 30 ).minusDays( 10 ) );

	static String text( View home, int id ) {
		return ( (TextView) home.findViewById( id ) ).getText().toString();
	}

	static int image( View home ) {
		// The resource the drawable was created from tells which bar image is set.
		return shadowOf( ( (ImageView) home.findViewById( R.id.fh_imageView1 ) ).getDrawable() ).getCreatedFromResId();
	}

	static View home( int userId ) {
		MainActivity main = openMain( userId );
		return main.getFragmentManager().findFragmentById( R.id.frame_container ).getView();
	}

	@Test
	public void homeShowsTheUsersFigures() {
		View home = home( register( "Rui", THIRTY, "70", "180", "65", MALE, 0, KG ) );
		assertEquals( "70.0", text( home, R.id.fh_textView_peso2 ) );
		assertEquals( "kg", text( home, R.id.fh_textView_peso_kg ) );
		assertEquals( "21.6", text( home, R.id.fh_textView_imc2 ) );
		assertEquals( "Normal weight", text( home, R.id.fh_textView_imc_image ) );
		assertEquals( R.drawable.imc_bars, image( home ) );
		assertEquals( "59.9", text( home, R.id.fh_textView_pi_1 ) );
		assertEquals( "80.7", text( home, R.id.fh_textView_pi_2 ) );
		assertEquals( "70.0 Kg", text( home, R.id.fh_textView_peso_inicial2 ) );
		assertEquals( "21.6 Kg/m\u00B2", text( home, R.id.fh_textView_imc_inicial2 ) );
		// The same figure BmiCalculatorTest expects for a 30-year-old man of 70 kg and 180 cm at
		// activity level 0.
		assertEquals( "2016", text( home, R.id.fh_textView_tmb2 ) );
	}

	@Test
	public void homeShowsPoundsForAPoundUser() {
		// 154 lb and 70 in are stored as 69.9 kg and 177.8 cm; Home works from 177 cm
		View home = home( register( "Ana", THIRTY, "154", "70", "140", FEMALE, 2, LB ) );
		assertEquals( "154.1", text( home, R.id.fh_textView_peso2 ) );
		assertEquals( "lb", text( home, R.id.fh_textView_peso_kg ) );
		assertEquals( "22.3", text( home, R.id.fh_textView_imc2 ) );
		// The range for 177 cm, 58.0 to 78.0 kg, times 2.20462 lb per kg gives 127.9 and 172.0.
		assertEquals( "127.9", text( home, R.id.fh_textView_pi_1 ) );
		assertEquals( "lb", text( home, R.id.fh_textView_pi_1_kg ) );
		assertEquals( "172.0", text( home, R.id.fh_textView_pi_2 ) );
		assertEquals( "lb", text( home, R.id.fh_textView_pi_2_kg ) );
		assertEquals( "154.1 lbs", text( home, R.id.fh_textView_peso_inicial2 ) );
		assertEquals( "2316", text( home, R.id.fh_textView_tmb2 ) );
	}

	@Test
	public void barImageFollowsTheCategory() {
		// At 180 cm these weights give BMIs of about 15.4, 21.6, 27.8 and 37.0.
		String[] weights = { "50", "70", "90", "120" };
		String[] categories = { "Underweight", "Normal weight", "Overweight", "Obesity grade II" };
		int[] images = { R.drawable.imc_bars_0, R.drawable.imc_bars, R.drawable.imc_bars_2, R.drawable.imc_bars_3 };
		for ( int i = 0; i < weights.length; i++ ) {
			// Each pass registers a separate user and opens a new MainActivity for that user.
			View home = home( register( "User" + i, THIRTY, weights[i], "180", "65", FEMALE, 0, KG ) );
			assertEquals( categories[i], text( home, R.id.fh_textView_imc_image ) );
			assertEquals( images[i], image( home ) );
		}
	}

}
