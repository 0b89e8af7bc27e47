/* Stand-in for one of the Appnext SDK's checks that A_apnxt.aa lists; with no SDK it never passes. */
package com.appnext.appnextsdk;

import android.content.Context;

public class D_apnxt extends A_apnxt {

	@Override
	public boolean a( Context context, String value ) {
		return false;
	}

}
