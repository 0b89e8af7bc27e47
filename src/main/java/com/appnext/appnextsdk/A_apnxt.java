package com.appnext.appnextsdk;

import android.content.Context;

/**
 * Subclasses supply a single yes/no check over a Context and a string value.
 */
public abstract class A_apnxt {

    public abstract boolean a(Context context, String value);
}
