package pt.torreno.bmiweightcontrol;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables OK once all three inputs are non-empty and the desired weight consists only of digits, and
 * disables it while one of them is empty.
 */
class SetupTextWatcher implements TextWatcher{

	final SetupDialogFragment outerParent;
	
	SetupTextWatcher(SetupDialogFragment parent){
		this.outerParent = parent;
	}
	@Override
	public void afterTextChanged(Editable s) {
		String desired = outerParent.desiredInput.getText().toString();
		
		// An empty input disables OK again.
		if ((outerParent.weightInput.length() == 0) || (outerParent.heightInput.length() == 0) || (outerParent.desiredInput.length() == 0)){
			//o dialog fica com o butao ok em baixo
			outerParent.unitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
		else if(desired.matches("[0-9]+")){
			outerParent.unitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
