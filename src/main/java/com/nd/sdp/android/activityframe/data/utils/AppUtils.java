package com.nd.sdp.android.activityframe.data.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** About the running app. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Whether the app is a debug build (debuggable). */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
