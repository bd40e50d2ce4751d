package com.nd.ele.android.view.base.lazy;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.view.ICallback;

/**
 * Page delegate of an activity whose component starts lazily: the views are built once the
 * component's ready observable has emitted.
 */
public class LazyActivityPageDelegate extends LazyPageDelegate {

    public LazyActivityPageDelegate(Object host, ICallback<Bundle> viewCallback) {
        this(host, viewCallback, null);
    }

    public LazyActivityPageDelegate(Object host, ICallback<Bundle> viewCallback, String lazyInitKey) {
        super(host, viewCallback, lazyInitKey);
    }
}
