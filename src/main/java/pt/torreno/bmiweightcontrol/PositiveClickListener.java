package pt.torreno.bmiweightcontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Saves the edited values, then restarts MainActivity so that it shows them.
 */
class PositiveClickListener implements DialogInterface.OnClickListener{

	final SetupDialogFragment outerParent;
	
	PositiveClickListener(SetupDialogFragment parent){
		outerParent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// These values are in the unit currently shown. saveWeight converts them when unitIndex is
		// 1. An input that holds no number is asked for again, and nothing is saved.
		try {
			outerParent.originalWeight = Double.parseDouble(outerParent.weightInput.getText().toString());
			outerParent.originalHeight = Double.parseDouble(outerParent.heightInput.getText().toString());
			outerParent.desiredWeight = Double.parseDouble(outerParent.desiredInput.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(outerParent.getActivity(), R.string.ra_fields, Toast.LENGTH_LONG).show();
			return;
		}
		
		outerParent.checkedUnitId = outerParent.unitRadioGroup.getCheckedRadioButtonId();
		//ver qual e o idRadioGroup que esta checked

		RadioButton checkedRadioButton = (RadioButton) outerParent.unitRadioGroup.findViewById(outerParent.checkedUnitId);
		// This is a position in the group, so the saved unit depends on the layout order of the
		// radio buttons.
		outerParent.unitIndex = outerParent.unitRadioGroup.indexOfChild(checkedRadioButton);

		outerParent.saveWeight();//funcao que ira tratar dos dados e actualiza-los na bd
		//vai recarregar a actividade Main
		dialog.dismiss();//fecha o dialog
		Intent i = new Intent(outerParent.getActivity(), MainActivity.class);
		// Finishing first keeps only the new MainActivity instance on the stack.
		outerParent.getActivity().finish();
		outerParent.getActivity().startActivity(i);
	}

}
