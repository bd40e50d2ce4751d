package com.nd.sdp.android.common.ui.mediacompress.video.format;

import android.media.MediaFormat;

/**
 * Chooses the output format of a transcoded video track; null keeps the track as it is.
 */
public interface MediaFormatStrategy {
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);
}
