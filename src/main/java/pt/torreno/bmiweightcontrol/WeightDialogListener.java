/*
 * Handles the same-weight choice: stores the current weight in the shared dialog arguments, opens
 * the weight dialog, then cancels the choice dialog.
 */
package pt.torreno.bmiweightcontrol;

import android.view.View;

class WeightDialogListener implements View.OnClickListener {

	final MainActivity activity;

	WeightDialogListener( MainActivity mainActivity ) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick( View v ) {
		
		// With no saved history the registration weight is used; otherwise the latest saved value.
		if ( !activity.hasHistory ) {
			activity.weight = activity.userData.getWeight();
		} else {
			activity.weight = activity.latestRecord.getWeight();
		}
		activity.args.putDouble( "flagWeight", activity.weight );
		activity.showSecondaryDialog();
		activity.dialog.cancel();

	}
}
