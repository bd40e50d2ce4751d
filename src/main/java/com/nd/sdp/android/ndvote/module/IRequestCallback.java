package com.nd.sdp.android.ndvote.module;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * Result of a vote request, delivered on the main thread.
 */
public interface IRequestCallback<T> {

    /**
     * @param success   whether the request succeeded
     * @param result    the answer (null on failure or when the request has none)
     * @param exception the service error of a failed request, null when there is none
     */
    void onCompleted(boolean success, T result, DaoException exception);
}
