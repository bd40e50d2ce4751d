/*
 * Stand-in for com.activeandroid.ActiveAndroid (ActiveAndroid ORM 3.x), which Maven Central does not
 * serve. The models built on com.activeandroid.Model keep their data in plain fields (see Model), so
 * initialising sets up no database: it only remembers the application context.
 */
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {

    private static Context sContext;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
