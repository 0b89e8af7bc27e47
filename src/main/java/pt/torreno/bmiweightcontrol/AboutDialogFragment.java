/*
 * Builds the About dialog. newInstance puts the title "About" into the argument bundle, and
 * onCreateDialog reads it back to build an AlertDialog around the dialog_about layout, with an
 * info icon and an OK button whose handler is AboutOkListener.
 */
package pt.torreno.bmiweightcontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class AboutDialogFragment extends DialogFragment {
	
	static AboutDialogFragment newInstance() {
		
		AboutDialogFragment fragment = new AboutDialogFragment();
		
		Bundle bundle = new Bundle();
		bundle.putString("title", "About");
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	
	// Build the dialog
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		// Get the layout inflater
	    final LayoutInflater inflater = getActivity().getLayoutInflater();
	    final View dialogView = inflater.inflate(R.layout.dialog_about, null);

		// Reads the title that newInstance stored. A fragment created with the plain constructor
		// has no arguments, so getArguments() would return null here.
		String title = getArguments().getString("title");
		
		builder.setView(dialogView)
			.setIcon(R.drawable.ic_info)
			.setTitle(title);
				
		builder.setPositiveButton("OK", new AboutOkListener(AboutDialogFragment.this))
		.create();	
		
		return builder.create();
	}		
			
			
	
	
}
