package com.nd.sdp.ele.android.reader.core.model;

/** How a render scales a page: to the view's width, its height, or the whole page. */
public enum ScaleMode {
    FIT_WIDTH, FIT_HEIGHT, FIT_PAGE
}
