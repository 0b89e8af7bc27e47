/*
 * Declares an abstract check over a context and string, plus a nested holder whose static list is
 * filled once at class load with four instances.
 */
package com.appnext.appnextsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class A_apnxt {

    public abstract boolean a(Context context, String value);

    public static class aa {

        private static List arr = new ArrayList();

        static {
            arr.add(new B_apnxt());
            arr.add(new C_apnxt());
            arr.add(new D_apnxt());
            arr.add(new E_apnxt());
        }

        public static List a(Context ctx) {
            // The context is never read, so every call returns the same shared list.
            return arr;
        }
    }
}
