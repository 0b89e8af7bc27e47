/*
 * Cancel on the setup dialog finishes the hosting activity instead of only closing the dialog, so
 * nothing is saved.
 */
package pt.torreno.bmiweightcontrol;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener{

	final SetupDialogFragment outerParent;
	
	NegativeClickListener(SetupDialogFragment parent){
		this.outerParent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outerParent.getActivity().finish();
	}

}
