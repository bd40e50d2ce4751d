/*
 * Holds one process-wide RtcViewInterface in a static field, read and replaced through static
 * accessors. It starts as null, so callers must check it before use until something sets it.
 */
package com.torsavio.rtc;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RtcManage {
    /**
     * The field is public and not volatile, so it can also be assigned directly, bypassing the
     * setter.
     */
    public static RtcViewInterface rtcViewInterface = null;

    public RtcManage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static RtcViewInterface getRtcViewInterface() {
        return rtcViewInterface;
    }

    public static void setRtcViewInterface(RtcViewInterface mRtcViewInterface) {
        rtcViewInterface = mRtcViewInterface;
    }
}
