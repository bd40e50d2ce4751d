package com.nd.sdp.android.common.ui.mediacompress.video.format;

/**
 * The strategies that Loki uses when none is given.
 */
public final class MediaFormatStrategyPresets {

    private MediaFormatStrategyPresets() {
    }

    public static MediaFormatStrategy createVideoStrategy() {
        return new VideoFormatStrategy();
    }
}
