/*
 * Enumerates reasons passed to IJsBridgeExceptionCallback; its single constant marks invalid data
 * received by the bridge.
 */
package com.nd.sdp.module.bridge.module;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * JSBridge抛出异常类型
 */
public enum ExceptionReasonType {
    JS_BRIDGE_DATA_INVALID;

    ExceptionReasonType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
