/*
 * Opens AdsInterstitial with the selected user's id and name when LoginActivity reports data,
 * otherwise shows a long toast saying the database is empty.
 */
package pt.torreno.bmiweightcontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class LoginAdsClickListener implements View.OnClickListener{

	final LoginActivity outerParent;
	
	LoginAdsClickListener(LoginActivity outerParent){
		this.outerParent = outerParent;
	}
	@Override
	public void onClick(View v) {
		if (outerParent.hasData){
			//vai chamar os anuncios
			Intent intent = new Intent(outerParent, AdsInterstitial.class);
			// Both extras are read from LoginActivity's current selection at click time, not when
			// the listener was created.
			intent.putExtra("value_id", outerParent.selectedId);
			intent.putExtra("value_name", outerParent.selectedName);
			outerParent.startActivity(intent);
		}
		
		else{
			Toast.makeText(outerParent, outerParent.getString(R.string.as_db_empty), Toast.LENGTH_LONG).show();
		}
	}

}
