package com.nd.sdp.livepush.common.core.event;


/**
 * Listener of the live push kit.
 */
public interface OnLivePushInfoListener {
    void onStateChange(int state, Object data, String msg);
}
