package com.nd.sdp.liveplay.common.core.view;

import android.view.View;

/**
 * The view a player shows its picture in.
 */
public abstract class VideoLiveDisplay<T extends View> {

    protected T t;

    public VideoLiveDisplay(T view) {
        this.t = view;
    }

    public T getDisplayView() {
        return t;
    }

    /** Takes the view off the screen. */
    public abstract void destory();
}
