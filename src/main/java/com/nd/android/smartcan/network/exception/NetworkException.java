package com.nd.android.smartcan.network.exception;

import org.apache.http.HttpResponse;

/**
 * The server answered with a status outside 2xx; the answer is kept.
 */
public class NetworkException extends PerformException {

    private static final long serialVersionUID = 1L;

    public NetworkException() {
        super();
    }

    public NetworkException(HttpResponse response) {
        super(response);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
