/*
 * Runs one join-group request at a time through the SDK's recommend function. The work runs on the
 * network scheduler and results are delivered on the main thread to the JoinView. The view gets
 * showPending first, then onJoinSuccess or onJoinFaild for each emitted value. When the stream
 * completes or fails, it also gets dismissPending. joinSubscription is the shared state that lets
 * a new call cancel the one before it.
 */
package com.nd.module_im.group.join;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.GroupManager;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Join presenter.
 */
public class GroupJoinPresenter implements GroupJoinContract {
    private JoinView view;

    public GroupJoinPresenter(JoinView view) {
        this.view = view;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Non-null only while a request is in flight. Both terminal callbacks reset it to null.
     */
    private Subscription joinSubscription;


    public void joinGroup2(long gid, long uid) {
        // Unsubscribing the earlier request stops its callbacks from reaching the view, so two
        // quick calls report only the later result.
        if(joinSubscription != null){
            joinSubscription.unsubscribe();
        }

        view.showPending();
        joinSubscription = GroupManager.getInstance().getRecommendFunction()
                .joinGroup(gid, uid)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        joinSubscription = null;
                        view.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        joinSubscription = null;
                        view.onJoinFaild(e);
                        view.dismissPending();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    /**
                     * @param b 是否成功
                     */
                    private void handleResult(Boolean b) {
                        if (b) {
                            view.onJoinSuccess();
                        } else {
                            // A false result is reported as a failure with a bare Exception that
                            // has no message.
                            view.onJoinFaild(new Exception());
                        }
                    }

                });
    }
}
