/*
 * Posts an answer off the main thread and reports the outcome to the View. addAnswer shows a
 * pending message and runs ClientResourceFactory.addAnswer on the io scheduler. Back on the main
 * thread it clears the pending state and then either toasts success and passes the response to
 * onSuccess, or toasts an error message. The subscription goes into the inherited composite, so
 * onDestroy cancels it and no callbacks reach a destroyed view.
 */
package com.nd.sdp.component.qa_government.ui.presenter.impl;

import com.nd.sdp.component.qa_government.R;
import com.nd.sdp.component.qa_government.net.ClientResourceFactory;
import com.nd.sdp.component.qa_government.net.IssuesResponse;
import com.nd.sdp.component.qa_government.ui.presenter.AddAnswerPresenter;
import com.nd.sdp.component.qa_government.util.ExceptionUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAnswerPresenterImpl extends BasePresenterImpl implements AddAnswerPresenter {
    private AddAnswerPresenter.View mView;

    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AddAnswerPresenterImpl(AddAnswerPresenter.View view) {
        mView = view;
    }

    @Override
    public void addAnswer(final String parentId, final String data, final String desc, final boolean isAnonymous) {
        // Shown before subscribing; both onNext and onError clear it.
        mView.pending(R.string.qa_government_add_answer_loading);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<IssuesResponse>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super IssuesResponse> subscriber) {
                try {
                    IssuesResponse id = ClientResourceFactory.addAnswer(
                            parentId, data, desc, isAnonymous);
                    // A null response is turned into an exception, so it is never passed to onNext
                    // as a success.
                    if (id == null)
                        throw new IllegalArgumentException();
                    subscriber.onNext(id);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    // Request failures reach onError on the main thread, which clears the pending
                    // state and shows a toast.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IssuesResponse>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.clearPending();
                        // The text comes from ExceptionUtils, given the exception and the default
                        // add-answer error string.
                        mView.toast(ExceptionUtils.getExceptionMessage(e, R.string.qa_government_add_answer_error));
                    }

                    @Override
                    public void onNext(IssuesResponse o) {
                        // Order for the view: clear pending, show the success toast, then hand
                        // over the response.
                        mView.clearPending();
                        mView.toast(R.string.qa_government_add_answer_success);
                        mView.onSuccess(o);
                    }
                });
        // Tracking the subscription lets onDestroy unsubscribe it, which drops results that arrive
        // after the view is gone.
        mCompositeSubscription.add(subscription);
    }
}
