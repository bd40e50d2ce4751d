package com.nd.sdp.livepush.core.base;

import com.nd.sdp.livepush.common.utils.DebugUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Log of the live push screens; debug lines only when the push debug switch is on.
 */
public final class ApkLogger {
    private static final ApkLogger INSTANCE = new ApkLogger();

    private ApkLogger() {
    }

    public static ApkLogger get() {
        return INSTANCE;
    }

    public void logd(String tag, String msg) {
        if (DebugUtils.get().isDebug()) {
            Logger.d(tag, msg);
        }
    }

    public void loges(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
