package com.nd.sdp.ele.android.download.core.service;

/**
 * Where the download service runs: in the app's process (LOCAL) or in its own (REMOTE).
 */
public enum ServiceType {
    LOCAL,
    REMOTE
}
