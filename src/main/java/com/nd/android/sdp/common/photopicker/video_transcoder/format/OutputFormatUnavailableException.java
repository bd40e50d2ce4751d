package com.nd.android.sdp.common.photopicker.video_transcoder.format;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * This exception will be thrown when a {@link MediaFormatStrategy} generates
 * {@link android.media.MediaFormat} that is not available.
 */
public class OutputFormatUnavailableException extends RuntimeException
{
    /**
     * Unchecked, so callers need not declare it; the message is passed to RuntimeException
     * unchanged.
     */
    public OutputFormatUnavailableException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
