/*
 * Checks BmiCalculator's category text and index on both sides of each boundary, its calorie
 * figure for every activity level of both sexes, and its BMI and ideal-weight values for a 180 cm,
 * 70 kg adult.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class BmiCalculatorTest {

	private final BmiCalculator calculator = new BmiCalculator( RuntimeEnvironment.getApplication() );

	@Test
	public void categoriesAtTheirEdgesForBothSexes() {
		double[] bmis = { 18.5, 18.6, 24.9, 25.0, 29.9, 30.0, 34.9, 35.0, 39.9, 40.0 };
		String[] texts = { "Underweight", "Normal weight", "Normal weight", "Overweight", "Overweight",
				"Obesity grade I", "Obesity grade I", "Obesity grade II", "Obesity grade II", "Obesity grade III" };
		// Underweight goes with index -1; none of the expected indexes is 0.
		int[] indexes = { -1, 1, 1, 2, 2, 3, 3, 4, 4, 5 };
		for ( String sex : new String[] { "M", "F" } ) {
			for ( int i = 0; i < bmis.length; i++ ) {
				assertEquals( sex + bmis[i], texts[i], calculator.classifyBmi( bmis[i], sex ) );
				// bmiCategoryIndex is a static field set by classifyBmi, so it has to be read
				// right after each call.
				assertEquals( sex + bmis[i], indexes[i], BmiCalculator.bmiCategoryIndex );
			}
		}
	}

	@Test
	public void caloriesForEachActivityLevelAndSex() {
		// Each expected value is a base of 1680 for men or 1514 for women times 1.2, 1.375, 1.55,
		// 1.725 or 1.9, rounded.
		int[] men = { 2016, 2310, 2604, 2898, 3192 };
		int[] women = { 1817, 2082, 2347, 2612, 2877 };
		for ( int level = 0; level < 5; level++ ) {
			assertEquals( men[level], calculator.calculateCalories( "M", 30, 70, 180, level ) );
			assertEquals( women[level], calculator.calculateCalories( "F", 30, 70, 180, level ) );
		}
	}

	@Test
	public void bmiAndIdealRange() {
		// 70 / (1.8 × 1.8) = 21.6, and 59.9 and 80.7 are 18.5 and 24.9 times 3.24, rounded to one
		// decimal.
		assertEquals( 21.6, calculator.calculateBmi( 180, 70 ), 0 );
		assertEquals( 59.9, calculator.lowerIdealWeight( 180 ), 0 );
		assertEquals( 80.7, calculator.upperIdealWeight( 180 ), 0 );
	}

}
