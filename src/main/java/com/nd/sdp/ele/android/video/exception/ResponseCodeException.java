package com.nd.sdp.ele.android.video.exception;

/** The check of a video address failed: the video address answered with an error code. */
public class ResponseCodeException extends ErrorLogException {
}
