/*
 * Thin static wrappers that forward debug and warning messages unchanged to IMLogger, so callers
 * need not use the transport-layer logger directly.
 */
package com.nd.android.coresdk.common.tools;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ChatLog {

    public ChatLog() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void d(String tag, String msg) {
        IMLogger.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        IMLogger.w(tag, msg);
    }

}
