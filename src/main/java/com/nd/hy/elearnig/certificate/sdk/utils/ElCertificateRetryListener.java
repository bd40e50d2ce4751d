package com.nd.hy.elearnig.certificate.sdk.utils;

import com.nd.sdp.android.ele.state.view.RetryListener;

import java.lang.ref.WeakReference;

/** A retry of a certificate page's state view (its pages override onRetry); it holds its page weakly. */
public class ElCertificateRetryListener<T> implements RetryListener {

    private final WeakReference<T> mTarget;

    public ElCertificateRetryListener(T target) {
        mTarget = new WeakReference<>(target);
    }

    public T getTarget() {
        return mTarget.get();
    }

    @Override
    public void onRetry() {
    }
}
