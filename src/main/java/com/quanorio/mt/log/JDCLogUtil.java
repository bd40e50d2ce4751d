/*
 * Enum singleton holding one log callback. setLogCallback replaces any earlier callback, and
 * getCallback returns null until a callback is set.
 */
package com.quanorio.mt.log;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * SDK的日志打印管理类
 *
 */

public enum JDCLogUtil {
    INSTANCE;

    private ILogCallback mCallback;

    JDCLogUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setLogCallback(ILogCallback callback) {
        mCallback = callback;
    }

    public ILogCallback getCallback() {
        return mCallback;
    }
}
