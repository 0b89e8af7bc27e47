/*
 * Holds the BMI arithmetic for the app: BMI and the ideal weight range from height in cm and
 * weight in kg, daily calories from the Mifflin-St Jeor BMR times an activity factor, and a BMI
 * category as localized text plus a numeric index. The results are also kept in instance fields,
 * and the index in a static field, so each call overwrites what an earlier call left there.
 */
package pt.torreno.bmiweightcontrol;

import android.content.Context;

public class BmiCalculator {
	
		/**
		 * These hold the last result of the matching method. They start at 0.0 and are overwritten
		 * on each call.
		 */
		double lowerIdealKg, bmi, bmr, dailyCalories, upperIdealKg;
		/**
		 * Static, so it is shared by every instance. Its values are -1 for underweight, 1 for
		 * normal, and 2 to 5 for overweight and obesity grades 1 to 3, as set by classifyBmi.
		 */
		public static int bmiCategoryIndex;
		double midNormalBmi = 21.7;
		double upperNormalBmi = 24.9, lowerNormalBmi = 18.5;
	
		String bmiCategoryText;
	
		private Context context;
		
		public BmiCalculator(Context context) {
			this.context = context;
			
		}
	
		// Weight helper methods
		public double lowerIdealWeight(double height){		
			
			// Height arrives in cm. For example, 175 cm gives 1.75 m, so 1.75² × 18.5 = 56.656,
			// which rounds to 56.7 kg.
			double heightInMeters = height/100;
			
			lowerIdealKg = (heightInMeters * heightInMeters) * lowerNormalBmi;
			
			return Math.round(lowerIdealKg * 10.0)/10.0;
			
		}
	
		/**
		 * Uses the same method as lowerIdealWeight with BMI 24.9. For 175 cm, 3.0625 × 24.9 =
		 * 76.256, which rounds to 76.3 kg.
		 */
		public double upperIdealWeight(double height){		
			
			double heightInMeters = height/100;
			
			upperIdealKg = (heightInMeters * heightInMeters) * upperNormalBmi;
			
			return Math.round(upperIdealKg * 10.0)/10.0;
		
		}
		
		public double calculateBmi(double height, double weight){		
			
			double heightInMeters = height/100;
			
			// Example: 70 kg at 175 cm gives 70 / 3.0625 = 22.857. Times 10 that is 228.57, which
			// rounds to 229 and then divides back to 22.9. A height of 0 divides by zero and
			// yields Infinity, not an exception.
			bmi = weight/(heightInMeters * heightInMeters);
					
			return Math.round(bmi * 10.0)/10.0;
				
		}


		public int calculateCalories(String sex, int age, double weight, int height, int activity){		
			
			// For a sex other than "M" or "F", neither branch runs, and bmr keeps the previous
			// call's value (0.0 on the first call).
			if(sex.equals("M")){	
				bmr = (weight*10) + (height * 6.25) - (age*5) + 5;
			}
				
			if(sex.equals("F")){
				bmr = (weight*10) + (height * 6.25) - (age*5) + -161;
			}
					
			// The activity index must be 0 to 4. Any other value leaves dailyCalories as it was.
			// Example: male, age 30, 70 kg, 175 cm gives a BMR of 700 + 1093.75 - 150 + 5 =
			// 1648.75. At activity 0 that is × 1.2 = 1978.5, which Math.round turns into 1979.
			if(activity == 0){
				dailyCalories =	bmr * 1.2;
			}
					
			if(activity == 1){
				dailyCalories =	bmr * 1.375;
			}
					
			if(activity == 2){
				dailyCalories =	bmr * 1.55;
			}
					
			if(activity == 3){
				dailyCalories =	bmr * 1.725;
			}	
					
			if(activity == 4){
				dailyCalories =	bmr * 1.9;
			}
			
			return (int)Math.round(dailyCalories);
				
		}
			
		public String classifyBmi(double bmi, String sex){	
			
			// The checks run in order and do not stop at a match, so the last matching branch
			// wins. A BMI of exactly 18.5 counts as underweight. Values between the ranges, such
			// as 24.95, match nothing and return the category text from the previous call; values
			// rounded by calculateBmi to one decimal never fall there.
			if( bmi <= lowerNormalBmi){
				bmiCategoryText = context.getString(R.string.wds_peso_baixo);
				bmiCategoryIndex = -1;
			}
			
			if(bmi > lowerNormalBmi && bmi <= upperNormalBmi){
				bmiCategoryText = context.getString(R.string.wds_peso_normal);
				bmiCategoryIndex = 1;			
			}
			
			if(bmi >= 25.0 && bmi <= 29.9){
				bmiCategoryText = context.getString(R.string.wds_sobre_peso);
				bmiCategoryIndex = 2;
			}
						
					
			// From 30 upward a branch applies only when sex is "M" or "F". The male and female
			// branches set the same text and index.
			if(bmi >= 30.0 && bmi <= 34.9 && sex.equals("M")){
				bmiCategoryText = context.getString(R.string.wds_o_grau1);
				bmiCategoryIndex = 3;
			}
					
			if(bmi >= 30.0 && bmi <= 34.9 && sex.equals("F")){
				bmiCategoryText = context.getString(R.string.wds_o_grau1);
				bmiCategoryIndex = 3;
			}
					
			if(bmi >= 35.0 && bmi <= 39.9 && sex.equals("M")){
				bmiCategoryText = context.getString(R.string.wds_o_grau2);
				bmiCategoryIndex = 4;
			}
					
			if(bmi >= 35.0 && bmi <= 39.9 && sex.equals("F")){
				bmiCategoryText = context.getString(R.string.wds_o_grau2);
				bmiCategoryIndex = 4;
			}
					
			if(bmi >= 40.0 && sex.equals("M")){
				bmiCategoryText = context.getString(R.string.wds_o_grau3);
				bmiCategoryIndex = 5;
			}
					
			if(bmi >= 40.0 && sex.equals("F")){
				bmiCategoryText = context.getString(R.string.wds_o_grau3);
				bmiCategoryIndex = 5;
			}
			
					
			return bmiCategoryText;	
					
		}

}
