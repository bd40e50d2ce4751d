/*
 * Runs a button's request on the network scheduler and reports the result to its IView on the
 * Android main thread. It keeps one subscription in mLoadSub. A new request cancels the previous
 * one, and quit cancels the current one, so a cancelled request delivers no callback.
 */
package com.nd.sdp.im.important_remind.common.presenter.impl;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.important_remind.common.helper.SimpleRequestHelper;
import com.nd.sdp.im.important_remind.common.presenter.IRequestPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 请求的实现
 *
 */
public class RequestPresenter implements IRequestPresenter {

    /**
     * Held for the presenter's lifetime. The callbacks below call it without a null check, so it
     * must be non-null.
     */
    private IView mView;

    /**
     * Null until the first request. quit does not clear it, so request can still be called
     * afterwards.
     */
    private Subscription mLoadSub;

    public RequestPresenter(IView view) {
        mView = view;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void quit() {
        if (mLoadSub != null) {
            mLoadSub.unsubscribe();
        }
    }

    @Override
    public void request(final String req) {
        // Cancels any earlier request, so only the latest click's result reaches the view.
        if (mLoadSub != null) {
            mLoadSub.unsubscribe();
        }

        mLoadSub = Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The blocking call runs on the scheduler set below, and its string result
                    // becomes the single emitted item.
                    subscriber.onNext(SimpleRequestHelper.doRequest(req));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any exception, including DaoException, is passed to onError instead of
                    // escaping the scheduler thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Delivered on the main thread; the view decides what failure means.
                        mView.onRequestFaild(e);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.onRequestSucs(s);
                    }
                });
    }
}
