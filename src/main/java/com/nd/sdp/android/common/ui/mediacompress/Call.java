package com.nd.sdp.android.common.ui.mediacompress;

/**
 * A compression that runs when executed.
 */
public interface Call<T> {
    T execute() throws Exception;
}
