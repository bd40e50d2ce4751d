package com.nd.android.sdp.common.photopicker.video_transcoder.format;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * This class provides some preset strategy.
 */
public class MediaFormatStrategyPresets
{
    /**
     * Every call returns a fresh VideoFormatStrategy, so callers never share one instance.
     */
    public static MediaFormatStrategy createVideoStrategy() {
        return new VideoFormatStrategy();
    }

    /** Leaves input tracks as is. */
    public static final int AUDIO_BITRATE_AS_IS = -1;

    /** Leaves input tracks as is. */
    public static final int AUDIO_CHANNELS_AS_IS = -1;

    /**
     * Private so the presets are reached only through the static members.
     */
    private MediaFormatStrategyPresets() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
