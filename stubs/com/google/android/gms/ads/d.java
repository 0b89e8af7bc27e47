/* Stand-in for the Google Mobile Ads request builder: a() gives the request that AdView.a() takes. */
package com.google.android.gms.ads;

public class d {

	public d a() {
		return this;
	}

}
