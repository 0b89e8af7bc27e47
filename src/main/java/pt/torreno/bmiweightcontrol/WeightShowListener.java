package pt.torreno.bmiweightcontrol;

import android.app.AlertDialog;
import android.content.DialogInterface;

class WeightShowListener implements DialogInterface.OnShowListener{

	final WeightDialogFragment weightDialog;
	
	WeightShowListener(WeightDialogFragment WeightDialog){
		this.weightDialog = WeightDialog;
	}

	/**
	 * The button only exists once the dialog is shown. A pre-filled field leaves OK enabled.
	 */
	@Override
	public void onShow(DialogInterface dialog) {
		 
		// until there is no text on EditText the button will be disabled
		if(weightDialog.weightInput.length() == 0){
			
			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);	
		}
		
	}
}
