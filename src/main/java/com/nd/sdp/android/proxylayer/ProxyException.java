package com.nd.sdp.android.proxylayer;

/**
 * The error that the proxy layer's interfaces (http dao, upload, ...) throw; implementations wrap
 * the error of the framework they sit on and may report its status and error code.
 */
public class ProxyException extends Exception implements ExceptionWrapper {

    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(Throwable cause) {
        super(cause);
    }

    /**
     * @return the status code (e.g. the http status); 0 when unknown
     */
    public int getCode() {
        Throwable cause = getCause();
        if (cause instanceof ProxyException) {
            return ((ProxyException) cause).getCode();
        }
        return 0;
    }

    /**
     * @return the server's error code, null when unknown
     */
    public String getErrorCode() {
        Throwable cause = getCause();
        if (cause instanceof ProxyException) {
            return ((ProxyException) cause).getErrorCode();
        }
        return null;
    }
}
