package com.nd.sdp.ele.android.video.engine.model;

/** How the video player fits a video in its view: filling the view, or at the video's own size. */
public enum ScaleType {
    FitFill,
    FitOriginal
}
