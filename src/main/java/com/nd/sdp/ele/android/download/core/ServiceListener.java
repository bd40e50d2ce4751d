/*
 * Callbacks fired when the download service connects or disconnects.
 */
package com.nd.sdp.ele.android.download.core;

public interface ServiceListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
