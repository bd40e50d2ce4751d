package com.nd.sdp.android.ele.state.view;

/**
 * Called when the user taps retry on the load-failure view.
 */
public interface RetryListener {

    void onRetry();
}
