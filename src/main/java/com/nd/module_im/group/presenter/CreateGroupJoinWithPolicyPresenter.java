/*
 * Drives a create-group screen with two independent requests. loadGroupJoinPolicy shows loading,
 * fetches the join policy templates on the network scheduler and hands them to the view on the
 * main thread with index 0 selected. createGroup shows a pending state, censors the group_name
 * title, runs the create sub-action chosen by CreateGroupSubActionFactory, stores the new gid in
 * the caller's map and returns that map to the view. destroy cancels both subscriptions and drops
 * the view. Every callback checks the view for null, so results that arrive after destroy are
 * ignored.
 */
package com.nd.module_im.group.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend_group.CreateGroupSubActionFactory;
import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.censor.WordCensorSystem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempUpdateManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CreateGroupJoinWithPolicyPresenter implements ICreateGroupJoinWithPolicyPresenter {

    /**
     * Holds only the latest load. A second call replaces the reference without cancelling the
     * earlier subscription, and destroy cancels only the one held here.
     */
    private Subscription mLoadGroupJoinPolicySubscription;
    /**
     * Likewise holds only the latest create request.
     */
    private Subscription mCreateGroupSubscription;
    private ICreateGroupJoinWithPolicyPresenter.IView mView;

    public CreateGroupJoinWithPolicyPresenter(@NonNull IView view) {
        this.mView = view;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void loadGroupJoinPolicy(@NonNull Context context, @NonNull boolean forceNet) {
        if (mView != null) {
            mView.showLoading();
        }
        mLoadGroupJoinPolicySubscription =
                JoinPolicyTempUpdateManager.INSTANCE.getAllTemplateObservable(context, forceNet)
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<GroupJoinPolicy>>() {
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
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.loadGroupJoinPolicyFailed(e);
                                }
                            }

                            @Override
                            public void onNext(List<GroupJoinPolicy> groupJoinPolicyList) {
                                if (mView != null) {
                                    mView.hideLoading();
                                    // Each emitted list hides loading and is passed with index 0
                                    // as the selected policy; if the source emits more than once,
                                    // the view is told each time.
                                    mView.loadGroupJoinPolicySuccess(groupJoinPolicyList, 0);
                                }
                            }
                        });
    }

    @Override
    public void createGroup(final Activity pActivity, final ArrayList<String> uris, final Map<String, Object> pParams, final int pRequestCode) {
        if (mView != null) {
            mView.showPending();
        }

        // The title comes from the "group_name" entry, and the cast needs that value to be a
        // String or absent.
        String name = (String) pParams.get("group_name");

        // Each title the censor emits runs the creation below once; a censor error skips creation
        // and reaches createGroupFailed.
        mCreateGroupSubscription = WordCensorSystem.getInstance().censorTitle(name).flatMap(new Func1<String, Observable<Map<String, Object>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Map<String, Object>> call(final String pCensoredName) {
                return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Map<String, Object>> subscriber) {
                        // The action is chosen from the params and the plain group tag. When none
                        // is found, the exception is thrown outside the try, but RxJava still
                        // routes it to onError, so the view gets createGroupFailed.
                        ICreateGroupSubAction next = CreateGroupSubActionFactory.getNext(pParams, GroupTag.GROUP.getValue());
                        if (next == null) {
                            throw new IllegalArgumentException("can't find final action for creating group");
                        }

                        try {
                            Object result = next.onAction(pActivity, uris, pParams, pRequestCode);
                            // pParams is the caller's own map and is changed in place. A Group
                            // result adds its gid under "gid", any other result leaves the map as
                            // it was, and the same map object is emitted either way.
                            if (result instanceof Group) {
                                pParams.put("gid", ((Group) result).getGid());
                            }
                            subscriber.onNext(pParams);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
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
                // The pending state is dismissed before either report, on the main thread.
                if (mView != null) {
                    mView.dismissPending();
                    mView.createGroupFailed(e);
                }
            }

            @Override
            public void onNext(Map<String, Object> pResult) {
                if (mView != null) {
                    mView.dismissPending();
                    mView.createGroupSuccess(pResult);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Subscriptions that have already finished or been cancelled are left alone.
        if (mLoadGroupJoinPolicySubscription != null && !mLoadGroupJoinPolicySubscription.isUnsubscribed()) {
            mLoadGroupJoinPolicySubscription.unsubscribe();
        }

        if (mCreateGroupSubscription != null && !mCreateGroupSubscription.isUnsubscribed()) {
            mCreateGroupSubscription.unsubscribe();
        }

        // Dropping the view makes every later callback a no-op.
        mView = null;
    }

}
