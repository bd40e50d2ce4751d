package com.nd.sdp.ele.android.video.exception;

/** The check of a video address failed: the video address is no URL. */
public class MalformedURLException extends ErrorLogException {
}
