/*
 * Records that the user accepted the EULA. On the positive button it stores true under the
 * version-specific key that EulaDialogHelper passes in, so later checks skip the dialog.
 */
package pt.torreno.bmiweightcontrol;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EulaAcceptListener implements DialogInterface.OnClickListener {

	final EulaDialogHelper eula;
	private final SharedPreferences preferences;
	private final String prefKey;

	EulaAcceptListener(EulaDialogHelper Eula, SharedPreferences Preferences, String PrefKey){
		this.eula = Eula;
		this.preferences = Preferences;
		this.prefKey = PrefKey;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(prefKey, true);
		// commit() writes synchronously, so the flag is stored before the dialog is dismissed.
		editor.commit();

		// close the dialog
		dialog.dismiss();

	}

}
