/*
 * Forwards a click on the view it is attached to to SettingsActivity.removeSelected.
 */
package pt.torreno.bmiweightcontrol;

import android.view.View;

class SettingsClickListener implements View.OnClickListener{
	final SettingsActivity settings;
	
	SettingsClickListener(SettingsActivity Settings){
		this.settings = Settings;
	}
	
	@Override
	public void onClick(View v) {
		
		settings.removeSelected();
		
		
	}
}
