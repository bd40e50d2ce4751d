package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;

/**
 * Runs a page's view set-up for its host (an activity or fragment): the host's base class calls
 * {@link #onCreate(Bundle)} where it would build its views, and the delegate calls the page's view
 * call back, at once here; subclasses may first wait for something (e.g. lazily started
 * components). {@link #onDestroy()} ends what the delegate started.
 */
public class RxPageDelegate {

    protected final Object mHost;
    protected final ICallback<Bundle> mViewCallback;

    public RxPageDelegate(Object host, ICallback<Bundle> viewCallback) {
        mHost = host;
        mViewCallback = viewCallback;
    }

    public Object getHost() {
        return mHost;
    }

    public void onCreate(Bundle savedInstanceState) {
        mViewCallback.callback(savedInstanceState);
    }

    public void onDestroy() {
    }
}
