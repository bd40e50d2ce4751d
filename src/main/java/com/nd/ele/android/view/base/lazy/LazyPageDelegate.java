package com.nd.ele.android.view.base.lazy;

import android.os.Bundle;
import android.util.Log;

import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Subscription;

/**
 * Waits for the lazily started component (LazyInitManager) before the page builds its views; the
 * wait ends with the page.
 */
abstract class LazyPageDelegate extends RxPageDelegate {

    private final String mLazyInitKey;
    private Subscription mSubscription;

    LazyPageDelegate(Object host, ICallback<Bundle> viewCallback, String lazyInitKey) {
        super(host, viewCallback);
        mLazyInitKey = lazyInitKey;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        mSubscription = LazyInitManager.getReadyObservable(mLazyInitKey)
                .first()
                .subscribe(ready -> mViewCallback.callback(savedInstanceState),
                        throwable -> Log.e("LazyPageDelegate", "lazy init of " + mLazyInitKey + " failed", throwable));
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
