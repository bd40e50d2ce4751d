package com.nd.sdp.ele.android.video.exception;

/** The check of a video address failed: the video address did not answer in time. */
public class ConnectTimeoutException extends ErrorLogException {
}
