/*
 * Wraps a failed download's cause together with a map of per-chunk progress values, so a caller
 * catching it can see how far each chunk got.
 */
package com.nd.smartcan.content.obj.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class DownloadException extends Exception {

    private Map<Integer, Long> mChunkProgresses;

    public DownloadException(Exception e, Map<Integer, Long> chunkProgresses) {
        super(e);
        mChunkProgresses = chunkProgresses;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Map<Integer, Long> getChunkProgresses() {
        return mChunkProgresses;
    }
}
