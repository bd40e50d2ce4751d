package com.nd.schoollife;

import android.content.Context;

/**
 * The application context the school-life helpers use where no page is at hand (set when the
 * forum component starts).
 */
public final class AppContext {

    public static Context context;

    private AppContext() {
    }
}
