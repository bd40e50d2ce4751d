package com.nd.sdp.ele.android.reader.core.listener;

/** The pages of a render are being scrolled. */
public interface OnScrollListener {

    void onScrollBegin();

    void onScroll();

    void onScrollEnd();
}
