package pt.torreno.bmiweightcontrol;

import android.widget.RadioGroup;

import java.util.Locale;

/**
 * Swaps the unit labels and rewrites the weight and height inputs whenever the unit radio button
 * changes.
 */
class UnitChangeListener implements RadioGroup.OnCheckedChangeListener{

	final SetupDialogFragment outerParent;
	
	UnitChangeListener(SetupDialogFragment parent){
		this.outerParent = parent;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.du_radioUnit1:
			//caso a seleccao tenha sido de kg para lbs
			outerParent.kgLabel.setText(R.string.du_lb);
			outerParent.kgPesoLabel.setText(R.string.du_lb);
			outerParent.cmLabel.setText(R.string.du_in);
			
			//fazer a conversao e mudar os valores dos EditBoxes originais
			// An input that holds no number is left as it is.
			try {
				outerParent.convertedWeight = Double.parseDouble(outerParent.weightInput.getText().toString()) * outerParent.lbPerKg;
				outerParent.weightInput.setText(String.format(Locale.US, "%.1f", outerParent.convertedWeight));
			} catch (NumberFormatException e) {
			}
			try {
				outerParent.convertedHeight = Double.parseDouble(outerParent.heightInput.getText().toString()) * outerParent.inchesPerCm;
				outerParent.heightInput.setText(String.format(Locale.US, "%.1f", outerParent.convertedHeight));
			} catch (NumberFormatException e) {
			}
			break;
		
		// Any other id, the kg button included, restores the stored kg and cm values instead of
		// converting the typed ones back.
		default:
			//caso a seleccao tenha sido de lbs para kg
			outerParent.kgLabel.setText(R.string.du_kg);
			outerParent.kgPesoLabel.setText(R.string.du_kg);
			outerParent.cmLabel.setText(R.string.du_cm);
			outerParent.weightInput.setText(String.valueOf(outerParent.originalWeight));
			outerParent.heightInput.setText(String.valueOf(outerParent.originalHeight));
			break;
		}
	}
}
