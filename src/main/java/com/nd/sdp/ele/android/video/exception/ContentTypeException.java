package com.nd.sdp.ele.android.video.exception;

/** The check of a video address failed: the video address answered with a type that is no video. */
public class ContentTypeException extends ErrorLogException {
}
