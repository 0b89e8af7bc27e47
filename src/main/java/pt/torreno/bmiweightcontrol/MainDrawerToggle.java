/*
 * Keeps the action bar title in step with the navigation drawer: closing shows MainActivity's
 * currentTitle, opening shows its title. Each change calls invalidateOptionsMenu so the options
 * menu is rebuilt for the new drawer state.
 */
package pt.torreno.bmiweightcontrol;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle{

	final MainActivity outerParent;
	
	/**
	 * outerParent is the activity whose fields are read later; the remaining arguments go
	 * unchanged to ActionBarDrawerToggle.
	 */
	MainDrawerToggle(MainActivity outerParent, Activity mainActivity,
			DrawerLayout mDrawerLayout, int drawerImage,
			int openDescRes, int closeDescRes) {
		
		super(mainActivity, mDrawerLayout, drawerImage, 
				openDescRes, closeDescRes);
		this.outerParent=outerParent;
	}
	
	@Override
    public void onDrawerClosed(View view) {
		outerParent.getActionBar().setTitle(outerParent.currentTitle);
		outerParent.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    	outerParent.getActionBar().setTitle(outerParent.title);
		outerParent.invalidateOptionsMenu();
    }	
}
