package pt.torreno.bmiweightcontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Checks that all five fields are non-empty, then that the birth date is in the past, and only
 * then saves.
 */
class RegistrySubmitListener implements View.OnClickListener {

	final RegistryActivity registry;
	
	RegistrySubmitListener(RegistryActivity Registry){
		this.registry = Registry;
	}
	
	@Override
	public void onClick(View v) {
		
		
		// verificar se existe valor em todos os campos
		if (registry.weightField.length() == 0 || registry.heightField.length() == 0 || registry.nameField.length() == 0 || registry.dateView.length() == 0 || registry.desireField.length() == 0) {
			
			Toast.makeText(registry, registry.getString(R.string.ra_fields), Toast.LENGTH_LONG).show();
			
		}else{
			
			
			registry.dateValid = registry.isDatePast();
			
			if(registry.dateValid == false){
			
				Toast.makeText(registry, registry.getString(R.string.ra_inc_date), Toast.LENGTH_LONG).show();
				
			}
			else{
				
				// flag 0 creates a new user; any other value updates. readInputs must come first,
				// because save and update use the values it stores.
				if(registry.flag == 0){
				
				// Salvar novo registro, ler inputs primeiro depois gravar
					registry.readInputs();
					registry.saveNewRecord();
				}else{
					
					// atualizar dados do usuario, ler dados primeiro depois atualizar
					registry.readInputs();
					registry.updateRecord();
				}
				
				//launch main activity from registry
			Intent i = new Intent(registry, MainActivity.class);
			i.putExtra("value_id", registry.recordId);
			i.putExtra("value_name", registry.name);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			registry.startActivity(i);
			  
			  
			  // Close registry
			registry.finish();
			
			}
		}
		
	}
}
