package com.nd.android.im.filecollection.ui.base.presenter;

import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the screen and the subscriptions a presenter starts; quit drops them.
 */
public abstract class BasePresenter<V extends IBasePresenter.IBaseView> implements IBasePresenter {

    protected V mView;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(V view) {
        mView = view;
    }

    @Override
    public void quit() {
        mCompositeSubscription.clear();
    }
}
