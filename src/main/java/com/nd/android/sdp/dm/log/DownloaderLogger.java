package com.nd.android.sdp.dm.log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Told of a download's retries: each failed try, and the success after retries.
 */
public interface DownloaderLogger extends Serializable {

    void logRetry(String url, Map<String, String> header, Throwable error, int retriedTimes);

    void logRetrySuccess(String url, HashMap<String, String> headers, int retryTimes);
}
