package com.nd.hy.android.commons.util.net;

/**
 * Told when the device's network changes.
 */
public interface OnNetStateChangedListener {

    void onNetStateChange(NetStateManager.NetState netState);
}
