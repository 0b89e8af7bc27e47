/*
 * Shows the signed-in user's profile as read-only fields. onCreateView finds the views, disables
 * every radio button and loads the UserData for MainActivity.valueId. onStart then fills the
 * fields, converting to lb and inches when the profile's unit value is 1. The action bar's edit
 * item opens RegistryActivity in edit mode for that user, and the cancel item opens the side
 * drawer.
 */
package pt.torreno.bmiweightcontrol;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;

import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;

public class ProfileFragment extends Fragment {
	
	
	DrawerLayout drawerLayout;
	ListView slideMenuList;
	
	/**
	 * Sent as value_flag. Any value other than 0 makes RegistrySubmitListener update the record
	 * instead of inserting a new one.
	 */
	int registryFlag = 1;
	
	UserData profile;
	
	int userId;
	
	/**
	 * Conversion factors from kg to lb and from cm to inches.
	 */
	double poundsPerKg = 2.20462, inchesPerCm = 0.393701;
	double height, weight, desiredWeight;
	
	/**
	 * These are static, so every instance shares them, and each onCreateView call repoints them to
	 * the newest layout.
	 */
	public static TextView nameView, dateView, weightView, heightView, desiredWeightView;
	
	public RadioGroup sexRadioGroup, activityRadioGroup, unitRadioGroup;
	public static TextView  weightUnitView, heightUnitView, desiredWeightUnitView;
	
	public static String userKey = null;
	
	/**
	 * Opens the database, reads the user whose id is MainActivity.valueId, and closes it. This
	 * must run before onStart, which reads profile.
	 */
	public void loadProfile(){
		
		DatabaseHelper database = new DatabaseHelper(getActivity().getApplicationContext());
		
		profile = database.getUser(MainActivity.valueId);
		
		database.closeDatabase();
		
	}
	
	
	// set actionbar options for this fragment
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for
			// this fragment.
			setHasOptionsMenu(true);
			
		}	
		
		// configura os menus da actionbar
		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			
			inflater.inflate(R.menu.profile, menu);
			
			super.onCreateOptionsMenu(menu, inflater);
		}

	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
				View view = inflater.inflate(R.layout.fragment_profile, container, false);
			
				nameView = (TextView)view.findViewById(R.id.fp_textView_nome2);
				dateView = (TextView)view.findViewById(R.id.fp_textView_data2);
				weightView = (TextView)view.findViewById(R.id.fp_textView_peso2);
				heightView = (TextView)view.findViewById(R.id.fp_textView_altura2);
				
				desiredWeightView = (TextView)view.findViewById(R.id.fp_textView_desire2);
				sexRadioGroup = (RadioGroup)view.findViewById(R.id.fp_Radio);	
				activityRadioGroup = (RadioGroup)view.findViewById(R.id.fp_Radio2);
				unitRadioGroup = (RadioGroup)view.findViewById(R.id.fp_RadioUnit);
				
				weightUnitView = (TextView)view.findViewById(R.id.fp_textView_kg);
				heightUnitView = (TextView)view.findViewById(R.id.fp_textView_cm);
				desiredWeightUnitView = (TextView)view.findViewById(R.id.fp_textView_desirekg);
				
				
				// The loop uses the sex group's child count for the unit group as well. The unit
				// group therefore needs at least that many children, or getChildAt returns null
				// and the cast throws.
				for (int i=0; i<sexRadioGroup.getChildCount(); i++) {
					
					((RadioButton) sexRadioGroup.getChildAt(i)).setEnabled(false);
					((RadioButton) unitRadioGroup.getChildAt(i)).setEnabled(false);
				}
				
				
				for (int i=0; i<activityRadioGroup.getChildCount(); i++) {
					
					((RadioButton) activityRadioGroup.getChildAt(i)).setEnabled(false);
				}
				
				// obtain reference to main activity and sidemenu
				drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
				// The drawer and its list belong to the host activity's layout, not this
				// fragment's, so they are found through getActivity().
				slideMenuList = (ListView) getActivity().findViewById(R.id.list_slidermenu);
							
				// Loads the profile here because onStart, which uses it, runs after onCreateView.
				loadProfile();
				
			return view;
		}

		@Override
	    // aspecto dos menus da actionbar
		public boolean onOptionsItemSelected(MenuItem item) {

			switch (item.getItemId()) {
			// Home is consumed and does nothing: the switch breaks out and the method returns
			// true.
			case android.R.id.home:
				break;
			case R.id.menu_profile_cancel:
				drawerLayout.openDrawer(slideMenuList);
				
				break;
			case R.id.menu_profile_edit:
				
				// userId is set in onStart, so it holds the shown profile's id by the time a menu
				// item can be tapped.
				Intent edit_profile = new Intent(getActivity(), RegistryActivity.class);
				edit_profile.putExtra("value_flag", registryFlag);
				edit_profile.putExtra("value_user_id", userId);
				getActivity().startActivity(edit_profile);
				
				break;
			default:
				return super.onOptionsItemSelected(item);
			}
			
			return true;
		}
		
		
		@Override
		public void onStart() {
		   super.onStart();
			   
			   nameView.setText(profile.getName());
			   dateView.setText(profile.getBorn());
			   	   
			   
			   // multiply weight, height and desired weight to get Pounds and Inches
			   weight = profile.getWeight();
			   height = profile.getHeight();
			   desiredWeight = profile.getWish();
			   
			   // Unit value 1 means imperial. Example: 70 kg × 2.20462 = 154.32, shown as "154.3",
			   // and 175 cm × 0.393701 = 68.90, shown as "68.9".
			   if(profile.getUnitValue() == 1){
				   
				   weight = weight * poundsPerKg;
				   height = height * inchesPerCm;
				   desiredWeight = desiredWeight * poundsPerKg;
				   
				   
				   weightUnitView.setText(getString(R.string.fp_lb));
				   heightUnitView.setText(getString(R.string.fp_in));
				   desiredWeightUnitView.setText(getString(R.string.fp_lb));
				   
				   // Locale.US keeps '.' as the decimal separator whatever the device locale is.
				   weightView.setText(String.format(Locale.US,"%.1f", weight));
				   heightView.setText(String.format(Locale.US,"%.1f", height));
				   desiredWeightView.setText(String.format(Locale.US,"%.1f", desiredWeight));
				   
				   
			   }else{
			   
				   // In metric mode the stored kg and cm values are shown as they are, and the
				   // unit labels keep the text from the layout.
				   weightView.setText(String.format(Locale.US,"%.1f", profile.getWeight()));
				   heightView.setText(String.format(Locale.US,"%.1f", profile.getHeight()));
				   desiredWeightView.setText(String.format(Locale.US,"%.1f", profile.getWish()));
			   }
			   
			   userId = profile.getId();
			   
			   ((RadioButton) sexRadioGroup.getChildAt(profile.getGenValue())).setChecked(true);
			   ((RadioButton) activityRadioGroup.getChildAt(profile.getActValue())).setChecked(true);
		   		   		   
			   ((RadioButton) unitRadioGroup.getChildAt(profile.getUnitValue())).setChecked(true);
		
		}


}
