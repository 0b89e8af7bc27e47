/* Stand-in for the Appnext ad SDK. There is no ad server here, so once the bubble is asked for it
 * answers, on the main thread, that there are no ads; hiding the bubble withdraws that answer. */
package com.appnext.appnextsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Appnext {

	private final Handler handler = new Handler( Looper.getMainLooper() );
	private NoAdsInterface noAdsInterface;
	private final Runnable noAds = new Runnable() {
		@Override
		public void run() {
			if ( noAdsInterface != null ) {
				noAdsInterface.noAds();
			}
		}
	};

	public Appnext( Activity activity ) {
	}

	public void setAppID( String id ) {
	}

	/* Posted, so callbacks set right after this call are the ones answered */
	public void showBubble() {
		handler.post( noAds );
	}

	public void hideBubble() {
		handler.removeCallbacks( noAds );
	}

	/* No popup is ever shown, so this callback is never called */
	public void setPopupClosedCallback( PopupClosedInterface callback ) {
	}

	public void setNoAdsInterface( NoAdsInterface callback ) {
		this.noAdsInterface = callback;
	}

}
