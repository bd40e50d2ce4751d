package com.nd.sdp.ele.android.video.core.listener;

import java.util.List;

import com.nd.sdp.ele.android.video.core.model.Video;

/** Callback of a {@code ContentProvider}: the videos to play, or why they could not be loaded. */
public interface OnContentLoadingListener {
    void onContentLoadingComplete(List<Video> videoList);

    void onContentLoadingFailed(Exception e);
}

