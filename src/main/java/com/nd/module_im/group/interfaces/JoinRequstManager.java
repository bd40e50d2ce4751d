/*
 * Sends one group-join call off the main thread and passes the returned result to a handler chosen
 * by its result type. The constructor fills a result-type-to-handler table with four defaults, and
 * replaceProcessor can swap any of them. setPolicy stores a fallback policy, which is attached
 * before dispatch to a policy-carrying result that lacks its own. doReqeust marks the view
 * pending, runs the join on the network scheduler and delivers the result or error on the main
 * thread. release unsubscribes the request still held.
 */
package com.nd.module_im.group.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.module_im.group.interfaces.impl.AcceptProcessor;
import com.nd.module_im.group.interfaces.impl.AdminConfirmProcessor;
import com.nd.module_im.group.interfaces.impl.NeedNextProcessor;
import com.nd.module_im.group.interfaces.impl.RejectProcessor;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 说明：加群请求
 */
public class JoinRequstManager {

    /**
     * Keyed by result type. A type with no entry is ignored in onNext, so no handler runs and only
     * clearPending follows.
     */
    private Map<GroupJoinResultType, IJoinResultProcessor> mMap = new HashMap<>();
    /**
     * Fallback policy, possibly null. It is only copied into a result whose own policy is null and
     * never replaces one already present.
     */
    private IJoinPolicy mPolicy;
    /**
     * Holds the latest request so release can cancel it, and is cleared on completion or error. A
     * second doReqeust overwrites it, so release then reaches only the latest request.
     */
    private Subscription mRequestSub;
    public JoinRequstManager() {
        replaceProcessor(GroupJoinResultType.GroupJoinAccepted, new AcceptProcessor());
        replaceProcessor(GroupJoinResultType.GroupJoinRejected, new RejectProcessor());
        replaceProcessor(GroupJoinResultType.GroupJoinPendingApprove, new AdminConfirmProcessor());
        replaceProcessor(GroupJoinResultType.NeedNextProcess, new NeedNextProcessor());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置原始策略
     * @param policy 策略
     */
    public void setPolicy(IJoinPolicy policy) {
        mPolicy = policy;
    }

    public interface IView extends IJoinGroupPresenter.IView{
        boolean isFinishAfterJoinSuccess();
    }

    public void doReqeust(@NonNull final Context context, final long gid, final String message, @NonNull final IView view){

        // Checked at run time because the annotations do not stop a null. Both objects are
        // captured by the callbacks below.
        if (context == null || view == null) {
            throw new IllegalArgumentException("contxt or view is null");
        }

        // Called before the request starts. Each path ends in clearPending, from either
        // onCompleted or onError.
        view.pending();

        mRequestSub = Observable.create(new Observable.OnSubscribe<GroupJoinResult>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super GroupJoinResult> subscriber) {
                try {
                    // Runs on the network scheduler. The blocking call's result is emitted once,
                    // and any exception is turned into onError.
                    GroupJoinResult rlt = MyGroupsProxy.getInstance().joinGroup(gid, message);
                    subscriber.onNext(rlt);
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
                        // onCompleted comes after onNext, so the pending state is cleared only
                        // after the processor has already run.
                        mRequestSub = null;
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no processor runs, and the view receives the throwable after
                        // its pending state is cleared.
                        mRequestSub = null;
                        view.clearPending();
                        view.onJoinFailed(e);
                    }

                    @Override
                    public void onNext(GroupJoinResult rlt) {
                        IJoinResultProcessor processor = mMap.get(rlt.getType());
                        if (processor != null) {
                            if (rlt instanceof GroupJoinResultWithPolicy) {
                                // Example: a NeedNextProcess result with a null policy takes
                                // mPolicy here, so NeedNextProcessor can read a policy type. If
                                // mPolicy is also null, the result passes on unchanged.
                                if (((GroupJoinResultWithPolicy)rlt).getPolicy() == null) {
                                    if (mPolicy != null) {
                                        ((GroupJoinResultWithPolicy)rlt).setPolicy(mPolicy);
                                    }
                                }
                            }

                            // Runs on the main thread because of observeOn, so processors can show
                            // dialogs and toasts or start activities directly.
                            processor.onResult(context, rlt, gid, view);
                        }
                    }
                });
    }

    /**
     * Puts or overrides the handler for a type, and a later call wins. The lookup happens in
     * onNext, so a change made after doReqeust still affects a result not yet delivered.
     */
    public void replaceProcessor(GroupJoinResultType resultType,  IJoinResultProcessor processor){
        mMap.put(resultType, processor);
    }

    /**
     * Unsubscribes the last request so its callbacks no longer reach the view. Call it when the
     * view goes away.
     */
    public void release() {
        RxJavaUtils.doUnsubscribe(mRequestSub);
    }
}
