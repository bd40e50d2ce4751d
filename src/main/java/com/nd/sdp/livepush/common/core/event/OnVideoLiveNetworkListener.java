package com.nd.sdp.livepush.common.core.event;


/**
 * Listener of the live push kit.
 */
public interface OnVideoLiveNetworkListener {
    void onNetworkChange(int state, Object data, String msg);
}
