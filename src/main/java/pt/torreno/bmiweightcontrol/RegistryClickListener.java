/*
 * Opens RegistryActivity, passing LoginActivity's index as the value_flag extra, read at the
 * moment the button is clicked.
 */
package pt.torreno.bmiweightcontrol;

import android.content.Intent;
import android.view.View;

class RegistryClickListener implements View.OnClickListener{

	final LoginActivity outerParent;
	
	RegistryClickListener(LoginActivity outerParent){
		this.outerParent = outerParent;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outerParent, RegistryActivity.class);
		intent.putExtra("value_flag", outerParent.index);
		outerParent.startActivity(intent);
	}

}
