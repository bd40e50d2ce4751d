package com.nd.sdp.livepush.common.core.view;

import android.view.View;

/**
 * The preview view of a push, wrapping the engine's own view.
 */
public class VideoLiveDisplay<V extends View> {
    private final V view;

    public VideoLiveDisplay(V view) {
        this.view = view;
    }

    public V getDisplayView() {
        return view;
    }
}
