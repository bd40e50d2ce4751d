/*
 * Holds one process-wide quality choice in a static field. It starts at Quality.HD until
 * setLastSelectQuality stores another value, and that value may be null since nothing checks it.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LastSelectQualityUtil {

    private static Quality lastSelectQuality = Quality.HD;

    public LastSelectQualityUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setLastSelectQuality(Quality quality) {
        lastSelectQuality = quality;
    }

    public static Quality getLastSelectQuality() {
        return lastSelectQuality;
    }

}
