package pt.torreno.bmiweightcontrol;

import android.content.Intent;
import android.view.View;

class RegistryCancelListener implements View.OnClickListener {
	
	final RegistryActivity registry;
	
	RegistryCancelListener(RegistryActivity Registry){
		this.registry = Registry;
	}
	
	@Override
	public void onClick(View v) {
		
		
		// check registry flag to launch correct layout when clicking cancel
			if(registry.flag == 0){
				// flag 0 means first registration, so cancel goes back to login. In edit mode,
				// finishing alone returns to the previous screen.
				Intent intent = new Intent(registry, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				registry.startActivity(intent);
				
				// close registry
				registry.finish();
			}else{
				
				// Close registry
				registry.finish();
			}

	}
	
}
