package com.velsavan.android.monet.core;

/**
 * Told about the progress and the end of a load.
 */
public interface LoadListener {

    void onProgress(long progress, long total);

    void onException(LoadException exception);

    void onFinish(LoadResult result);
}
