/*
 * Forwards drawer list clicks to the main activity, which swaps the shown fragment for the clicked
 * position.
 */
package pt.torreno.bmiweightcontrol;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	DrawerItemClickListener( MainActivity mainActivity ) {
		this.activity = mainActivity;
	}

	/**
	 * The header view sits at position 0, so selectFragment subtracts one from the position.
	 */
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int pos, long id ) {
		// display view for selected nav drawer item
		activity.selectFragment( pos );

	} /* onItemClick() */

}
