/*
 * Base presenter that holds one view of type T and an RxJava CompositeSubscription; detach drops
 * the view and unsubscribes everything added, after which getView returns null.
 */
package com.nd.android.flower.activity.base;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.subscriptions.CompositeSubscription;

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
        this.subscriptions.unsubscribe();
    }
}
