package pt.torreno.bmiweightcontrol;

import android.content.DialogInterface;
import android.content.Intent;

class WeightOkListener implements DialogInterface.OnClickListener {

	final WeightDialogFragment weightDialog;
	private final double initialWeight;
	
	WeightOkListener(WeightDialogFragment WeightDialog, double InitialWeight){
		this.weightDialog = WeightDialog;
		this.initialWeight = InitialWeight;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// parseDouble throws on empty text; OK starts disabled while the field is empty.
		weightDialog.weight = Double.parseDouble(weightDialog.weightInput.getText().toString());
		
		// An initial value of 0, or no record to overwrite yet, selects insert; any other value
		// updates the latest record.
		if(initialWeight == 0 || !((MainActivity) weightDialog.getActivity()).hasHistory) {
			weightDialog.saveNewWeight();		
		}else{
			weightDialog.updateWeight();
		}
		
		// MainActivity is finished and started again so it reloads the saved data from the
		// database.
		Intent intent = new Intent(weightDialog.getActivity(), MainActivity.class);
		
		// close main activity
		weightDialog.getActivity().finish();
		// start it again so tthe data can be updated
		weightDialog.getActivity().startActivity(intent);
		
	}
	
}
