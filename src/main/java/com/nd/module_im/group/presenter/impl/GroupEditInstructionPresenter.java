/*
 * Reads and edits a group's introduction text. modify sends the new text as the introduction field
 * through getModificationObservable on the network scheduler. On the main thread it then toasts
 * success and passes the returned introduction to onModifySuccess, or toasts a message built from
 * the error. get reads the introduction from the stored group's extension info and passes it to
 * onGetSuccess. Every subscription goes into one CompositeSubscription, so cannelAll stops them
 * all together.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupEditInstructionPresenter implements IGroupMessagePresenter {
    private long mGroupId;
    private Context mContext;
    private View mView;
    /**
     * A CompositeSubscription that has been unsubscribed cancels anything added to it later as
     * soon as it is added, so modify or get calls made after cannelAll are cancelled at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupEditInstructionPresenter(View pView,Context pContext, long pGroupId) {
        mGroupId = pGroupId;
        mView = pView;
        mContext = pContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void modify(String pText) {
        // The key introduction is both the field being changed and the entry that onNext reads
        // back from the returned map.
        Subscription s = _IMManager.instance.getMyGroups().getModificationObservable(mGroupId, "introduction", pText).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable pThrowable) {
                        // Unlike get, modify builds its error text with the censor-aware helper,
                        // passing R.string.im_chat_modify_group_intro_error.
                        String errorMesaage =  GroupExceptionUtil.getExceptionMessageIncludeCensorException(pThrowable, R.string.im_chat_modify_group_intro_error);
                        mView.toast(errorMesaage);
                    }

                    @Override
                    public void onNext(Map<String, Object> pStringObjectMap) {
                        mView.toast(mContext.getString(R.string.im_chat_modify_group_introduction_success));
                        mView.onModifySuccess((String) pStringObjectMap.get("introduction"));
                    }
                });
        mCompositeSubscription.add(s);
    }

    @Override
    public void get() {
        Subscription s = Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> pT) {
                // Skips the lookup if the subscriber was cancelled before the work started on the
                // network scheduler.
                if(!pT.isUnsubscribed()){
                    String introduction = "";
                    try {
                        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
                        // The introduction is read from the group's extension map under the same
                        // key that modify writes.
                        introduction = (String) group.getGroupExtInfo().get("introduction");
                    } catch (Exception pE) {
                        pE.printStackTrace();
                        pT.onError(pE);
                    }
                    pT.onNext(introduction);
                    pT.onCompleted();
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
                    public void onError(Throwable pThrowable) {
                        String errorMessage = GroupExceptionUtil.getExceptionMessage(pThrowable, R.string.im_chat_fetch_group_detail_failed);
                        mView.toast(errorMessage);
                    }

                    @Override
                    public void onNext(String pString) {
                       mView.onGetSuccess(pString);
                    }
                });
        mCompositeSubscription.add(s);
    }

    @Override
    public void cannelAll() {
        // Cancels every pending modify and get, so the view should expect no further toasts or
        // success callbacks from them.
        mCompositeSubscription.unsubscribe();
    }

}
