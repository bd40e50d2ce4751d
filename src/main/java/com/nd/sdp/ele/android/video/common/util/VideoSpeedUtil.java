package com.nd.sdp.ele.android.video.common.util;

import android.os.Build;

/** The play speed chosen in the rate setting, and whether the system player can change speed. */
public class VideoSpeedUtil {
    public static float speed = 1.0f;

    /** The system media player changes speed from Android 6.0 (PlaybackParams). */
    public static boolean isMpSupportSpeed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}

