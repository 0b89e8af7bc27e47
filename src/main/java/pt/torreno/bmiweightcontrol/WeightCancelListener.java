/*
 * Handles the weight dialog's Cancel button. onClick does nothing, so the click only closes the
 * dialog without saving.
 */
package pt.torreno.bmiweightcontrol;

import android.content.DialogInterface;

class WeightCancelListener implements DialogInterface.OnClickListener{

	final WeightDialogFragment weightDialog;
	
	WeightCancelListener(WeightDialogFragment WeightDialog){
		this.weightDialog = WeightDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do
		
	}
}
