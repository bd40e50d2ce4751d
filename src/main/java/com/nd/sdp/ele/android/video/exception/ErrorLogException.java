package com.nd.sdp.ele.android.video.exception;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * A failed check of a video address, carrying what the player log shows of it: the response
 * headers (when a connection was made) and the cause.
 */
public class ErrorLogException extends Exception {

    private String mResponseHeader = "";

    public ErrorLogException() {
        super();
    }

    public ErrorLogException(String message) {
        super(message);
    }

    /** Keeps the response headers of the connection, if it got any. */
    public ErrorLogException getResponseHeaderValue(HttpURLConnection connection) {
        if (connection == null) {
            return this;
        }
        StringBuilder sb = new StringBuilder();
        try {
            Map<String, List<String>> fields = connection.getHeaderFields();
            if (fields != null) {
                for (Map.Entry<String, List<String>> field : fields.entrySet()) {
                    sb.append(field.getKey()).append(": ").append(field.getValue()).append('\n');
                }
            }
        } catch (Exception ignored) {
            // no response to read
        }
        mResponseHeader = sb.toString();
        return this;
    }

    /** Keeps the cause of the failure. */
    public ErrorLogException getException(Throwable cause) {
        initCause(cause);
        return this;
    }

    public String getResponseHeader() {
        return mResponseHeader;
    }
}
