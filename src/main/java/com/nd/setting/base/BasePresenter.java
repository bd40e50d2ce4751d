package com.nd.setting.base;

import rx.Subscription;

/**
 * The base of the settings presenters: the view they drive and the work they have running.
 *
 * @param <V> the view type
 */
public abstract class BasePresenter<V> {
    protected V mView;
    protected Subscription mSubscription;

    public void attachView(V view) {
        mView = view;
    }

    /**
     * Forgets the view and stops the running work.
     */
    public void detachView() {
        mView = null;
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
    }
}
