/*
 * Callback through which bridge code reports an exception reason with a detail string.
 */
package com.nd.sdp.module.bridge.module;

public interface IJsBridgeExceptionCallback {

    void exception(ExceptionReasonType exceptionReasonType, String datail);
}
