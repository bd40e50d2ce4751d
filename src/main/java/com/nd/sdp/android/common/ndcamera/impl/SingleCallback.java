/*
 * Generic two-argument callback that passes a result of type T together with a value of type V.
 */
package com.nd.sdp.android.common.ndcamera.impl;

public interface SingleCallback<T, V> {
    void onSingleCallback(T result, V value);
}
