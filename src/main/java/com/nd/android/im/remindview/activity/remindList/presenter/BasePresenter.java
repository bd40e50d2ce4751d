/*
 * Abstract presenter base that keeps the view given at construction and a shared
 * CompositeSubscription. Subclasses add their RxJava subscriptions to it, and destroy() cancels
 * them all at once.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import com.nd.android.im.remind.ui.view.base.IBasePresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends IBasePresenter.IBaseView> implements IBasePresenter {
    protected T mView;
    protected CompositeSubscription mCompositeSubscription
        = new CompositeSubscription();

    public BasePresenter(T view) {
        mView = view;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void destroy() {
        // clear() unsubscribes everything added so far but, unlike unsubscribe(), leaves the
        // composite open for later additions.
        mCompositeSubscription.clear();
    }
}
