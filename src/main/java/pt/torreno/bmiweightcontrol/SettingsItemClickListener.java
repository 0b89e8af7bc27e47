/*
 * Answers a tap on a settings list row with only a long toast (the as_click_row string). The
 * position and id of the row are not used.
 */
package pt.torreno.bmiweightcontrol;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {

	final SettingsActivity settings;
	
	SettingsItemClickListener(SettingsActivity Settings){
		this.settings = Settings;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Toast.makeText(settings.getApplicationContext(), settings.getString(R.string.as_click_row), Toast.LENGTH_LONG).show();
		
		
	}

}
