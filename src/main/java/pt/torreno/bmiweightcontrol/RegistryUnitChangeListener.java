/*
 * Keeps the registry form's unit labels in step with the unit radio group. Checking ar_radioUnit1
 * switches the weight, height and desired-weight labels to lb and in.
 */
package pt.torreno.bmiweightcontrol;

import android.widget.RadioGroup;

class RegistryUnitChangeListener implements RadioGroup.OnCheckedChangeListener{
	final RegistryActivity registry;
	
	RegistryUnitChangeListener(RegistryActivity Registry){
		this.registry = Registry;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checked) {
		
		switch (checked) {

		case R.id.ar_radioUnit1: 
			registry.kgLabel.setText(R.string.fp_lb);
			registry.cmLabel.setText(R.string.fp_in);
			registry.desireKgLabel.setText(R.string.fp_lb);
			break;
		// Every other checked id, including -1 when the selection is cleared, switches the labels
		// back to kg and cm.
		default:
			registry.kgLabel.setText(R.string.fp_kg);
			registry.cmLabel.setText(R.string.fp_cm);
			registry.desireKgLabel.setText(R.string.fp_kg);
			break;
			
		}
			
		}
		
}
