package pt.torreno.bmiweightcontrol;

import android.view.View;

/**
 * Opens the RegistryActivity date picker; nothing is saved here.
 */
class RegistrySaveListener implements View.OnClickListener {

	final RegistryActivity registry;
	
	RegistrySaveListener(RegistryActivity Registry){
		this.registry = Registry;
	}
	
	@Override
	public void onClick(View view) {
		
		registry.showDatePicker();
		
	}
}
