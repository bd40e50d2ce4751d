package com.nd.sdp.android.im.push.sdk.callback;

/**
 * Receives the push SDK's log lines (e.g. for a diagnostics page).
 */
public interface ILoggerCallback {

    void print(String line);
}
