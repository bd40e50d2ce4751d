package com.nd.sdp.im.imcore.callback;

/**
 * Told about errors inside the IM core and transport.
 */
public interface OnCoreErrorListener extends ICommonCallback {

    void reportError(Throwable throwable);
}
