package com.nd.sdp.ele.android.reader.core.exception;

/** A render cannot open the document (not of its kind). */
public class RenderFoundException extends Exception {

    public RenderFoundException() {
        super();
    }
}
