/*
 * Base for presenters that holds one composite of Rx subscriptions. Subclasses add each request's
 * subscription to it, so a single onDestroy call cancels them all.
 */
package com.nd.sdp.component.qa_government.ui.presenter.impl;

import com.nd.sdp.component.qa_government.ui.presenter.BasePresenter;
import com.nd.sdp.imapp.fix.Hack;

import rx.subscriptions.CompositeSubscription;

public class BasePresenterImpl implements BasePresenter {
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onDestroy() {
        if (mCompositeSubscription != null) {
            // Once unsubscribed, a CompositeSubscription immediately unsubscribes anything added
            // to it later, so this presenter cannot start new requests afterwards.
            mCompositeSubscription.unsubscribe();
        }
    }
}
