package com.nd.sdp.ele.android.video.exception;

/** The check of a video address failed: the video file could not be read. */
public class FileNotFoundException extends ErrorLogException {
}
