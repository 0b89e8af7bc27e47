package pt.torreno.bmiweightcontrol;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Disables OK on show when any input is empty. SetupTextWatcher is what enables it again later.
 */
class DialogShowListener implements DialogInterface.OnShowListener{

	final SetupDialogFragment outerParent;
	
	DialogShowListener(SetupDialogFragment parent){
		this.outerParent = parent;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		if ((outerParent.weightInput.length() == 0) || (outerParent.heightInput.length() == 0) || (outerParent.desiredInput.length() == 0)){
			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
	}
}
