package com.nd.sdp.ele.android.video.core.listener;

/** Plugins told when the player comes back from its error view. */
public interface OnShowFromErrorListener {
    void onShowFromError();
}

