/*
 * Handles the About dialog's OK button. onClick does nothing, so the click only closes the dialog,
 * which AlertDialog buttons do on their own.
 */
package pt.torreno.bmiweightcontrol;

import android.content.DialogInterface;

class AboutOkListener implements DialogInterface.OnClickListener {

	final AboutDialogFragment aboutDialog;
	
	AboutOkListener(AboutDialogFragment AboutDialog){
		this.aboutDialog = AboutDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do

	}
	
}
