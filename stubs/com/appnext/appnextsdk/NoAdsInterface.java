/* Stand-in for the Appnext SDK's callback for when no ad is available. */
package com.appnext.appnextsdk;

public interface NoAdsInterface {

	void noAds();

}
