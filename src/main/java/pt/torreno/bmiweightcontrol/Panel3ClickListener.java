/*
 * Shows the third information panel of InfoFragment and hides the other three.
 */
package pt.torreno.bmiweightcontrol;

import android.view.View;

class Panel3ClickListener implements View.OnClickListener{

	final InfoFragment outerParent;
	
	Panel3ClickListener(InfoFragment outerParent){
		this.outerParent = outerParent;
	}
	
	/**
	 * All four visibilities are set on each click, so the result never depends on which panel was
	 * open.
	 */
	@Override
	public void onClick(View v) {//actualiza os layouts
		outerParent.panel1Layout.setVisibility(View.GONE);
		outerParent.panel2Layout.setVisibility(View.GONE);
		outerParent.panel3Layout.setVisibility(View.VISIBLE);
		outerParent.panel4Layout.setVisibility(View.GONE);
	}

}
