/*
 * Shows the update notes and the EULA once for each app version. showEulaIfNeeded reads the
 * versionCode, builds a key from it, and shows an OK/Cancel dialog when the default preferences
 * lack true under that key. The OK handler (EulaAcceptListener) saves the flag, and the Cancel
 * handler (EulaDeclineListener) finishes the activity.
 */
package pt.torreno.bmiweightcontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class EulaDialogHelper {
 
        Activity activity;
        private String eulaPrefix = "eula_";
 
        public EulaDialogHelper(Activity Eula) {
                this.activity = Eula;
        }
 
        /**
         * Returns null when the package lookup throws NameNotFoundException. It only prints the
         * stack trace.
         */
        private PackageInfo readPackageInfo() {
                PackageInfo pi = null;
                try {
                	pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                }
 
                return pi;
        }
 
        public void showEulaIfNeeded() {
 
                PackageInfo pi = readPackageInfo();
 
                // check for eula in local data
                // check to see if user has already seen EULA
        		// to save prefs, each prefKey must be unique
        		final String prefKey = eulaPrefix + pi.versionCode;
        		// The key carries the versionCode, for example "eula_12". A new version therefore
        		// reads a fresh key and shows the dialog again.
        		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
 
                // A missing key defaults to false, which counts as not yet accepted.
                boolean hasAcceptedEula = preferences.getBoolean(prefKey, false);
 
                if (!hasAcceptedEula) {
                	String title = activity.getString(R.string.app_name) + " v" + pi.versionName;
                	String message = activity.getString(R.string.updates) + "\n\n" + activity.getString(R.string.eula);
                	
                	// The dialog is created and shown right away. Its buttons hand the preferences
                	// and key to the accept listener, and the helper itself to the decline
                	// listener.
                	new AlertDialog.Builder(activity)
            		.setTitle(title)            		
            		.setMessage(message)
            		.setPositiveButton(android.R.string.ok, new EulaAcceptListener(EulaDialogHelper.this, preferences, prefKey))
            		.setNegativeButton(android.R.string.cancel, new EulaDeclineListener(EulaDialogHelper.this))
            		.create()
            		.show();
                }
        }
 
}
