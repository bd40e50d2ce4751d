package com.velsavan.android.monet.core;

import android.content.Context;

/**
 * The application context the loader works in (set by the first load).
 */
public final class MonetContext {

    private static volatile Context sContext;

    private MonetContext() {
    }

    public static void init(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
