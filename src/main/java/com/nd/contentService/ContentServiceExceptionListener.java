package com.nd.contentService;

/** Told of an exception while an upload is set up. */
public interface ContentServiceExceptionListener {

    void onException(String localPath, String message, boolean retryable, Exception e);
}
