/*
 * Sends a request to join a group and reports the outcome to its view. doRequest reads the group
 * ID and message from the view and runs the blocking join call on the network scheduler. The
 * result is delivered on the Android main thread. mSupPostMsg holds the running subscription, so
 * only one request is in flight at a time, and destroy cancels it.
 */
package com.nd.module_im.group.verification.presenter.impl;

import android.support.annotation.NonNull;

import com.nd.module_im.group.verification.presenter.IGroupVerificationReqMsgPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GroupVerificationReqMsgPresenterImpl implements IGroupVerificationReqMsgPresenter {

    IView mView = null;
    /**
     * Non-null while a join request is running; both terminal callbacks clear it so the next
     * doRequest can start.
     */
    private Subscription mSupPostMsg;

    public GroupVerificationReqMsgPresenterImpl(@NonNull IView view){
        this.mView = view;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void doRequest() {
        // A second call while a request is pending is ignored instead of sending a duplicate join.
        if(mSupPostMsg != null){
            return;
        }

        if(mView != null){
            mView.showPending();
        }

        mSupPostMsg = Observable.create(new Observable.OnSubscribe<GroupJoinResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super GroupJoinResult> subscriber) {
                        try {
                            // Blocking call that runs on the scheduler chosen by subscribeOn, not
                            // on the thread that called doRequest.
                            GroupJoinResult groupJoinResult = MyGroupsProxy.getInstance().joinGroup(mView.getGroupID(), mView.getMessage());
                            subscriber.onNext(groupJoinResult);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupJoinResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Clearing the handle here and in onError is what re-enables doRequest.
                        mSupPostMsg = null;
                        mView.hidePending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSupPostMsg = null;
                        mView.hidePending();
                        mView.doRequestFailed(e);
                    }

                    @Override
                    public void onNext(GroupJoinResult groupJoinResult) {
                        mView.doRequestSuccess(groupJoinResult);
                    }
                });
    }

    @Override
    public void destroy() {
        if(mSupPostMsg != null){
            // After unsubscribing, the subscriber's callbacks no longer reach the view.
            mSupPostMsg.unsubscribe();
        }
    }

}
