package com.nd.android.weiboui;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds a view of type T and a shared set of Rx subscriptions; detach() drops both, so subclasses
 * must check getView() for null.
 */
public class BasePresenter2<T> {
    private T view;

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter2() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setView(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    public void detach() {
        this.view = null;

        // After unsubscribe the composite stays unsubscribed, so anything added later is
        // unsubscribed at once.
        subscriptions.unsubscribe();
    }
}
