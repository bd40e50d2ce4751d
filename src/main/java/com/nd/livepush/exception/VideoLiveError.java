/*
 * Live-push error carrying a message and, through the two-argument constructor, a numeric code,
 * both handed to BaseError.
 */
package com.nd.livepush.exception;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.execption.BaseError;

public class VideoLiveError extends BaseError {
    public VideoLiveError(int code, String msg) {
        super(code, msg);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public VideoLiveError(String msg) {
        super(msg);
    }


}
