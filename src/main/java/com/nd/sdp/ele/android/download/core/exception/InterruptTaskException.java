package com.nd.sdp.ele.android.download.core.exception;

/**
 * The running task was paused, deleted or replaced; its work stops here.
 */
public class InterruptTaskException extends DownloadException {

    public InterruptTaskException() {
        super("task interrupted");
    }
}
