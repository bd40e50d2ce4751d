package com.nd.sdp.android.common.ui.mediacompress.video.format;

import android.media.MediaFormat;

/**
 * The default video strategy: H.264 at the input size, the longer side at most 1280.
 */
public class VideoFormatStrategy implements MediaFormatStrategy {

    private static final int LONGER_LENGTH = 1280;
    private static final int BIT_RATE = 2000 * 1000;

    @Override
    public MediaFormat createVideoOutputFormat(MediaFormat inputFormat) {
        int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int longer = Math.max(width, height);
        if (longer > LONGER_LENGTH) {
            width = width * LONGER_LENGTH / longer;
            height = height * LONGER_LENGTH / longer;
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width & ~1, height & ~1);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
        return format;
    }
}
