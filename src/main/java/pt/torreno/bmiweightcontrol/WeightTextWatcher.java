package pt.torreno.bmiweightcontrol;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables OK only once the text is whole digits, and disables it again when the text is emptied.
 */
class WeightTextWatcher implements TextWatcher{

	final WeightDialogFragment weightDialog;
	
	WeightTextWatcher(WeightDialogFragment WeightDialog){
		this.weightDialog = WeightDialog;
	}
	
	@Override
	public void afterTextChanged(Editable weighInput) {
		// verificar se existe valor nos campos para ativar o botao de OK
		String weightInputText = weightDialog.weightInput.getText().toString();
		// "70" matches but "70.5" does not; for "70.5" the button keeps its current state, and for
		// empty text it is disabled.
		String regExp = "[0-9]+";
		
		if (weightDialog.weightInput.length()!= 0 && weightInputText.matches(regExp)){
			// enable button
			weightDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			
		} else if (weightDialog.weightInput.length() == 0) {
			weightDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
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
