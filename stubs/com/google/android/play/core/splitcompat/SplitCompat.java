/*
 * Stand-in for Google Play Core (com.google.android.play:core), which Maven Central does not
 * serve. Only the members the app uses. Without the Play Store there is nothing to install from:
 * an install request fails, as Play Core does on a device without the Play Store.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;

/**
 * Makes installed split modules visible to a context; there are none here.
 */
public class SplitCompat {
    private SplitCompat() {
    }

    public static boolean install(Context context) {
        return true;
    }
}
