package pt.torreno.bmiweightcontrol;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables OK only once the text is whole digits. It never disables the button again.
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
		// "70" matches but "70.5" does not; for "70.5" the button keeps its current state.
		String regExp = "[0-9]+";
		
		if (weightDialog.weightInput.length()!= 0 && weightInputText.matches(regExp)){
			// enable button
			weightDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			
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
