/*
 * Static native calls that free a native packet handle or return a cloned handle.
 */
package com.quanorio.media.live.base;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AVPacket {

    public AVPacket() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * free native packet
     */
    public static native void free(long packet);

    public static native long clone(long packet);
}
