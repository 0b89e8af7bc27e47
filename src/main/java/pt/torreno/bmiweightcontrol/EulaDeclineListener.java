/*
 * Handles declining the EULA by finishing the activity that EulaDialogHelper was built with. It
 * reaches that activity through the helper's package-visible field.
 */
package pt.torreno.bmiweightcontrol;

import android.content.DialogInterface;

class EulaDeclineListener implements DialogInterface.OnClickListener {

	final EulaDialogHelper eula;
	
	EulaDeclineListener(EulaDialogHelper Eula){
		this.eula = Eula;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// close the app, user has declined EULA
		
		eula.activity.finish();
		
	}

}
