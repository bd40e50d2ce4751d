package com.nd.sdp.android.common.ui.mediacompress;

/**
 * Turns a compression call into another type (an observable, a future ...).
 */
public interface CallAdapter<T, C> {
    T adapt(C call);
}
