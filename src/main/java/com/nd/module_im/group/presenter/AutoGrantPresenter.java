/*
 * Joins a group on behalf of a view. join runs MyGroupsProxy.joinGroup with the gid and
 * getMessage's text on the network scheduler. On the main thread it then reports either the result
 * type through onJoinSuccess or the error through onJoinFailed. A single subscription field tracks
 * the current request, and release cancels it; the view's pending and clearPending callbacks are
 * not called here.
 */
package com.nd.module_im.group.presenter;

import android.support.annotation.NonNull;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 自动通过
 */

public class AutoGrantPresenter implements IJoinGroupPresenter {

    private Subscription mSubscription;
    private final IView mView;

    public AutoGrantPresenter(IView pView) {
        this.mView = pView;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void join(final long pGid) {
        // A new join cancels the previous one before replacing mSubscription, so release()
        // stops the only one still active.
        RxJavaUtils.doUnsubscribe(mSubscription);
        mSubscription = Observable.create(new Observable.OnSubscribe<GroupJoinResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super GroupJoinResult> subscriber) {
                try {
                    // getMessage is called here, on the network thread, so an override runs there
                    // too. The join call returns its result directly, so this thread waits for the
                    // request to finish.
                    GroupJoinResult groupJoinResult = MyGroupsProxy.getInstance().joinGroup(pGid, getMessage());
                    subscriber.onNext(groupJoinResult);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Failures, including an exception from getMessage, go to onError and so reach
                    // onJoinFailed on the main thread.
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupJoinResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(GroupJoinResult groupJoinResult) {
                        // Runs on the main thread; only the result's type is passed on with the
                        // gid.
                        mView.onJoinSuccess(pGid, groupJoinResult.getType());
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        mView.onJoinFailed(throwable);
                        throwable.printStackTrace();
                        GroupLogUtils.e("AutoGrantPresenter", throwable);
                    }
                }, new Action0() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * Text sent with the join request. This class always sends an empty one, and subclasses can
     * override it to send another.
     */
    @NonNull
    protected String getMessage() {
        return "";
    }

    @Override
    public void release() {
        // After this, no view callback for the current join is delivered, though mView itself
        // stays referenced.
        RxJavaUtils.doUnsubscribe(mSubscription);
    }
}
