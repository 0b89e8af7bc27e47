/* Stand-in for the Google Mobile Ads banner view: it only holds the banner's place on the screen
 * and loads nothing, since ad services are not part of this build. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	/* Would load a banner for the request; the stand-in loads nothing */
	public void loadAd( AdRequest request ) {
	}

}
