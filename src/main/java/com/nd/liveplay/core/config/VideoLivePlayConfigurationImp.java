/*
 * Holds the names of the play-side settings for the base configuration class, plus the two integer
 * values for the media-type setting, and reports itself valid without checking anything.
 */
package com.nd.liveplay.core.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;

public class VideoLivePlayConfigurationImp extends VideoLivePlayConfiguration {
    /**
     * Each key's string value matches its constant name; the media-type key pairs with the LIVE
     * (0) and VOD (1) values declared below.
     */
    public static final String KEY_ALLOW_MOBILE_NET = "KEY_ALLOW_MOBILE_NET";
    public static final String KEY_MAX_BUFFER_DURATION = "KEY_MAX_BUFFER_DURATION";
    public static final String KEY_MEDIA_TPYE = "KEY_MEDIA_TPYE";
    public static final String KEY_ALLOW_AUTO_CONNECTION = "KEY_ALLOW_AUTO_CONNECTION";
    public static final String KEY_VIDEO_SCALING_MODE = "KEY_VIDEO_SCALING_MODE";
    public static final String KEY_DEFAULT_DECODER = "KEY_DEFAULT_DECODER";
    public static final String KEY_NATIVE_LOG = "KEY_NATIVE_LOG";

    public static final int KEY_MEDIA_TPYE_LIVE = 0x00;
    public static final int KEY_MEDIA_TPYE_VOD = 0x01;

    public VideoLivePlayConfigurationImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isValid() {
        // Always true, so any combination of stored settings passes, including none at all.
        return true;
    }
}
