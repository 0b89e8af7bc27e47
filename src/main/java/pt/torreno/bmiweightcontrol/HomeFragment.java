/*
 * Shows a user's weight summary: onCreateView finds the views and loads the user row, whether
 * recorded values exist and the latest one from DatabaseHelper, then onResume turns those into
 * text and an image. The shown weight and BMI come from the latest recorded value when there is
 * one, else from the registered weight with BMI computed by BmiCalculator. Weights and the ideal
 * range are shown in pounds when the user's unit value is 1, otherwise in kilograms, while the
 * initial BMI, the age and the calories are computed from the stored kilogram and centimetre
 * values.
 */
package pt.torreno.bmiweightcontrol;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;
import pt.torreno.bmiweightcontrol.data.UserValue;

/**
 * Home screen for the user in MainActivity.valueId: latest recorded (or registered) weight, BMI,
 * ideal weight range, initial values and daily calories.
 */
public class HomeFragment extends Fragment{
	
	TextView weightText, imcText, tmbText, imcCategoryText, pi1Text, pi2Text, initialWeightText, initialImcText;
	TextView weightKgText, pi1KgText, pi2KgText;
	ImageView imcImage;
	
	/**
	 * weightKg holds the registered weight; currentWeight holds the shown one, which is the latest
	 * recorded weight when there is history.
	 */
	double weightKg, currentWeight, imc, bmiValue, pi1Value, pi2Value;
	double weightLbs, heightInches, currentWeightLbs; 
	/**
	 * These factors are applied only in the pound branch of onResume; the stored values stay in kg
	 * and cm.
	 */
	double inchesPerCm = 0.393701;
	String imcCategory, gender;
	double lbPerKg = 2.20462;
	int heightCm, age;
	BmiCalculator calculator;
	UserData userData;
	UserValue latestRecord;
	Boolean hasHistory;
	   
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
	        
	        calculator = new BmiCalculator(getActivity());
	        
	        weightText = (TextView) rootView.findViewById(R.id.fh_textView_peso2);
	        imcText = (TextView) rootView.findViewById(R.id.fh_textView_imc2);
	        tmbText = (TextView) rootView.findViewById(R.id.fh_textView_tmb2);
	        imcCategoryText = (TextView) rootView.findViewById(R.id.fh_textView_imc_image);
	        pi1Text = (TextView) rootView.findViewById(R.id.fh_textView_pi_1);
	        pi2Text= (TextView) rootView.findViewById(R.id.fh_textView_pi_2);
	        initialWeightText = (TextView) rootView.findViewById(R.id.fh_textView_peso_inicial2);
	        initialImcText = (TextView) rootView.findViewById(R.id.fh_textView_imc_inicial2);
	        imcImage = (ImageView) rootView.findViewById(R.id.fh_imageView1);
	        weightKgText = (TextView) rootView.findViewById(R.id.fh_textView_peso_kg);
	        pi1KgText = (TextView) rootView.findViewById(R.id.fh_textView_pi_1_kg);
	        pi2KgText = (TextView) rootView.findViewById(R.id.fh_textView_pi_2_kg);
	        
	        
	        
	        // The record is loaded only here. onResume reads userData, latestRecord and
	        // hasHistory, so it depends on onCreateView having run first.
	        loadRecord();
	        	        
	        return rootView;
	    }

	@Override
	public void onResume() {
		super.onResume();//Faz onResume
		
		weightKg = userData.getWeight();
		// The cast drops the fraction, so a stored 175.9 cm is used as 175 in every calculation
		// below.
		heightCm = (int) userData.getHeight();
		
		//caso não tenha meta
		if (!hasHistory){
			
			currentWeight = weightKg;
			bmiValue = calculator.calculateBmi(heightCm, weightKg);
			//se tiver meta, entretanto
		}
		else{
			currentWeight = latestRecord.getWeight();
			bmiValue = latestRecord.getImc();
		}
		
		// The ideal range depends only on height, so it is the same with or without history.
		pi1Value = calculator.lowerIdealWeight(heightCm);
		pi2Value = calculator.upperIdealWeight(heightCm);
		
		//tratar dos casos de conversoes
		if (userData.getUnitValue() == 1){//caso lbs, precisa de "converter dados
			
			// Example: a current weight of 70 kg gives 70 × 2.20462 = 154.3234, shown as 154.3;
			// Locale.US keeps the decimal separator a dot.
			currentWeightLbs = currentWeight * lbPerKg;
			weightLbs = weightKg * lbPerKg;
			heightInches = heightCm * inchesPerCm;
			
			weightText.setText(String.format(Locale.US, "%.1f", currentWeightLbs));
			String initialWdata = String.format(Locale.US, "%.1f", weightLbs);
			initialWeightText.setText(initialWdata + " lbs");
			
			double pi1Lbs = pi1Value * lbPerKg;
			double pi2Lbs = pi2Value * lbPerKg;
			pi1Text.setText(String.format(Locale.US, "%.1f", pi1Lbs));
			pi2Text.setText(String.format(Locale.US, "%.1f", pi2Lbs));
			
			// The unit labels are set only in this branch; the kilogram branch leaves them as they
			// were.
			weightKgText.setText(getString(R.string.fh_lb));
			pi1KgText.setText(getString(R.string.fh_lb));
			pi2KgText.setText(getString(R.string.fh_lb));
		}
		else{
			weightText.setText(String.format(Locale.US, "%.1f", currentWeight));
			initialWeightText.setText(weightKg + " Kg");
			
			pi1Text.setText(String.format(Locale.US, "%.1f", pi1Value));
			pi2Text.setText(String.format(Locale.US, "%.1f", pi2Value));
		}
		
		// imcText shows the latest recorded BMI when there is one. initialImcText always shows
		// the BMI of the user's record.
		imcText.setText(String.valueOf(bmiValue));
		imc = calculator.calculateBmi(heightCm, weightKg);
		initialImcText.setText(imc + " Kg/m\u00B2");
			
		// A gender value of 0 means M and any other value means F; the result feeds both the
		// category text and the calorie formula.
		if(userData.getGenValue() == 0){
			gender = "M";
		}
		else{
			gender = "F";
		}
		
		imcCategory = calculator.classifyBmi(bmiValue, gender);

		imcCategoryText.setText(imcCategory);
		
		// The bar image follows calculator.bmiCategoryIndex as read after classifyBmi; 3, 4 and 5
		// share one image, and any value not tested here leaves the image unchanged.
		if(calculator.bmiCategoryIndex == -1){
			imcImage.setImageResource(R.drawable.imc_bars_0);
		}
		
		if(calculator.bmiCategoryIndex == 1){
			imcImage.setImageResource(R.drawable.imc_bars);
		}
		
		if(calculator.bmiCategoryIndex == 2){
			imcImage.setImageResource(R.drawable.imc_bars_2);
		}
		
		if(calculator.bmiCategoryIndex == 3 || calculator.bmiCategoryIndex == 4 || calculator.bmiCategoryIndex == 5){
			imcImage.setImageResource(R.drawable.imc_bars_3);
		}
		
		// The birth date is read as day/month/year split on slashes, each part trimmed so spaces
		// around the slashes still parse, then passed to calculateAge in year, month, day order.
		String bornDate = userData.getBorn();
		String[] bornDateArray = bornDate.split("/");
		bornDateArray[0] = bornDateArray[0].trim();
		bornDateArray[1] = bornDateArray[1].trim();
		bornDateArray[2] = bornDateArray[2].trim();
		
		age = calculateAge(Integer.parseInt(bornDateArray[2]), Integer.parseInt(bornDateArray[1]), Integer.parseInt(bornDateArray[0]));
		
		// Calories use the registered weight, not the latest recorded one, together with the
		// activity value from the user row.
		int calories = calculator.calculateCalories(gender, age, weightKg, heightCm, userData.getActValue());
		tmbText.setText(String.valueOf(calories));
		
	}
	
	/**
	 * Returns whole years from the given birth date to today: the year difference drops by one
	 * when today's month, or the same month with an earlier day, comes before the birthday, and a
	 * future birth date gives 0.
	 */
	public int calculateAge(int year, int month, int day){
		//(year, month from 1 to 12, day)
		GregorianCalendar cal = new GregorianCalendar();
	    int y, m, d, a;

	    y = cal.get(Calendar.YEAR);
	    m = cal.get(Calendar.MONTH);
	    d = cal.get(Calendar.DAY_OF_MONTH);
	    // Calendar months are 0-based, hence month - 1; today's fields are read first because this
	    // call replaces them in cal.
	    cal.set(year, month - 1, day);
	    a = y - cal.get(Calendar.YEAR);
	    // Example: born on day 20 of a month, today is day 10 of that same month five years later:
	    // a starts at 5, months match and 10 < 20, so the age is 4.
	    if ((m < cal.get(Calendar.MONTH))
	            || ((m == cal.get(Calendar.MONTH)) && (d < cal.get(Calendar.DAY_OF_MONTH)))) {
	        --a;
	    }
	    if(a < 0)
	        a = 0;
	    return a;
	}
	

	
	/**
	 * When no value is recorded, latestRecord stays null. onResume only reads it when hasHistory
	 * is true.
	 */
	public void loadRecord(){
		// The helper is opened for this call and closed only after all three reads.
		DatabaseHelper dbHelper = new DatabaseHelper(getActivity().getApplicationContext());
		// The id comes from the static MainActivity.valueId, so the fragment shows whichever user
		// is selected there when it is created.
		int id = MainActivity.valueId;
		userData = dbHelper.getUser(id);
		hasHistory = dbHelper.hasUserValues(id);
		if(hasHistory){
			latestRecord = dbHelper.getLastUserValue(id);
		}
		dbHelper.closeDatabase();
	}

}
