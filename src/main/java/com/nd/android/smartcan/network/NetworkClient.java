package com.nd.android.smartcan.network;

import com.nd.android.smartcan.network.exception.PerformException;

import org.apache.http.HttpResponse;

/**
 * Sends a {@link NetworkRequest} and gives the answer.
 */
public interface NetworkClient {

    /**
     * @return the answer; a status outside 2xx is thrown as a
     * {@link com.nd.android.smartcan.network.exception.NetworkException} carrying the answer
     * @throws PerformException when the request could not be made or answered badly
     */
    HttpResponse performRequest(NetworkRequest request) throws PerformException;
}
