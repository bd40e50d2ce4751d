/*
 * Reports whether the device runs an Android release older than O.
 */
package com.nd.sdp.im;

import android.os.Build;

public class SdkVersionChecker {
    public static boolean isBeforeAndroidO() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.O);
    }
}
