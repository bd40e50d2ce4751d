package com.nd.sdp.ele.android.video.exception;

/** The check of a video address failed: the host of the video address is unknown. */
public class UnknownHostException extends ErrorLogException {
}
