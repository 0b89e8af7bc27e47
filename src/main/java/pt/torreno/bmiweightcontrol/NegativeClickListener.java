package pt.torreno.bmiweightcontrol;

import android.content.DialogInterface;

/**
 * Cancel finishes the host activity and saves nothing.
 */
class NegativeClickListener implements DialogInterface.OnClickListener{

	final WeightDialogFragment2 outerParent;
	
	NegativeClickListener(WeightDialogFragment2 parent){
		this.outerParent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outerParent.getActivity().finish();
	}

}
