/*
 * Forwards a click on the view it is attached to to RegistryActivity.showDatePicker.
 */
package pt.torreno.bmiweightcontrol;

import android.view.View;

class RegistryDateClickListener implements View.OnClickListener {

	final RegistryActivity registry;
	
	RegistryDateClickListener(RegistryActivity Registry){
		this.registry = Registry;
	}
	
	@Override
	public void onClick(View view) {
		
		registry.showDatePicker();
		
	}
}
