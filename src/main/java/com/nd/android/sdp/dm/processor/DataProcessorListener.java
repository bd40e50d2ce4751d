package com.nd.android.sdp.dm.processor;

/**
 * What a {@link DataProcessor} reports to the download running it, and asks of it.
 */
public interface DataProcessorListener {

    void onNotifyProgress(long current, long total);

    boolean isCanceled();
}
