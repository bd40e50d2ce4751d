package com.nd.sdp.ele.android.video.common.util;

/** Whether the player chooses the quality itself (the AUTO quality), kept for the process. */
public class AutoChangeQualityUtil {
    private static boolean sAutoQuality = false;

    public static boolean isAutoQuality() {
        return sAutoQuality;
    }

    public static void setAutoQuality(boolean autoQuality) {
        sAutoQuality = autoQuality;
    }
}

