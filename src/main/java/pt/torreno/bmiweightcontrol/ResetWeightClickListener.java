package pt.torreno.bmiweightcontrol;

import android.view.View;

/**
 * Sets "flagWeight" to 0 in the activity's shared args, opens the data entry dialog, then cancels
 * the dialog currently shown.
 */
class ResetWeightClickListener implements View.OnClickListener{

	final MainActivity outerParent;
	
	ResetWeightClickListener(MainActivity outerParent){
		this.outerParent = outerParent;
	}
	
	@Override
	public void onClick(View v) {
		outerParent.args.putDouble("flagWeight", 0);
		outerParent.showSecondaryDialog();//mostra o dialog para escrever os dados
		outerParent.dialog.cancel();//fechar o termometro
		
	}

}
