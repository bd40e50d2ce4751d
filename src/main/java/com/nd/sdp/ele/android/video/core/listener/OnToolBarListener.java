package com.nd.sdp.ele.android.video.core.listener;

/** Plugins that follow the tool bar: the start and end of its show/hide action. */
public interface OnToolBarListener {
    void onToolBarActionStart();

    void onToolBarActionEnd();
}

