/*
 * Joins an interest group in the background and reports the outcome to a view. join() calls
 * MyGroupsProxy's joinInterestGroup on the network scheduler with the given group id and the rid
 * fixed at construction. It then delivers success or the thrown error on the Android main thread.
 * Only one join is tracked at a time, through mSubscription, which release() cancels.
 */
package com.nd.module_im.group.presenter.impl;

import android.support.annotation.NonNull;

import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 加入兴趣群Presenter
 */
public class JoinInterestGroupPresenter implements IJoinGroupPresenter {

    private IView mView;
    private Subscription mSubscription;
    /**
     * Set once in the constructor and sent with every join, so one presenter instance always joins
     * with the same rid.
     */
    private final long mRid;

    public JoinInterestGroupPresenter(@NonNull IView pView, long rid) {
        this.mView = pView;
        mRid = rid;
    }

    @Override
    public void join(final long pgId) {
        // Runs the join once; the subscription is stored so release() can cancel it, and a second
        // call unsubscribes the first before replacing it.
        RxJavaUtils.doUnsubscribe(mSubscription);
        mSubscription = Observable.create(new Observable.OnSubscribe<GroupJoinResultType>() {
            @Override
            public void call(Subscriber<? super GroupJoinResultType> subscriber) {
                try {
                    MyGroupsProxy.getInstance().joinInterestGroup(pgId, mRid);
                    // The value returned by joinInterestGroup is not used and null is emitted, so
                    // onJoinSuccess receives null as its result type.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // A thrown exception becomes onError, so the failure reaches onJoinFailed on
                    // the main thread instead of escaping on the network thread.
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupJoinResultType>() {
                    @Override
                    public void call(GroupJoinResultType groupJoinResultType) {
                        mView.onJoinSuccess(pgId, groupJoinResultType);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onJoinFailed(throwable);
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    // Empty completion action; the view hears only through the success or error
                    // action.
                    @Override
                    public void call() {
                    }
                });
    }

    @Override
    public void release() {
        // Cancelling here keeps a join that is still in flight from calling back into the view;
        // mView itself is not cleared.
        RxJavaUtils.doUnsubscribe(mSubscription);
    }
}
