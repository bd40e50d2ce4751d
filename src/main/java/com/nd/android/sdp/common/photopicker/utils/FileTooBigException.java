package com.nd.android.sdp.common.photopicker.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * When file is too big for load in memory or someother
 */
public class FileTooBigException extends Exception {

    /**
     * The message is passed through unchanged as the detail message.
     */
    public FileTooBigException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
