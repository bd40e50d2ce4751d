package com.nd.sdp.live.core.play.presenter.imp;

import android.os.Bundle;

import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerMainContract;
import com.nd.sdp.live.core.rbac.RbacFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The play screen's presenter: it asks the role rights whether the user may send and receive in
 * the chat room and has the screen set its chat up accordingly.
 */
public class SmartLivePlayerMainPresenter implements ISmartLivePlayerMainContract.Presenter {

    private final ISmartLivePlayerMainContract.View mView;
    private Subscription mRbacSubscription;

    public SmartLivePlayerMainPresenter(ISmartLivePlayerMainContract.View view) {
        mView = view;
    }

    /**
     * A right that cannot be read counts as refused.
     */
    @Override
    public void rbacChatFragment(final Bundle extras) {
        mRbacSubscription = Observable.zip(
                RbacFactory.Instance.check(RbacFactory.Instance.close_send_message).onErrorReturn(refused()),
                RbacFactory.Instance.check(RbacFactory.Instance.close_receive_message).onErrorReturn(refused()),
                new Func2<Boolean, Boolean, boolean[]>() {
                    @Override
                    public boolean[] call(Boolean send, Boolean receive) {
                        return new boolean[]{Boolean.TRUE.equals(send), Boolean.TRUE.equals(receive)};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<boolean[]>() {
                    @Override
                    public void call(boolean[] rights) {
                        if (mView.canOperateView()) {
                            mView.onCreateChatFragment(extras, rights[0], rights[1]);
                        }
                    }
                });
    }

    private static rx.functions.Func1<Throwable, Boolean> refused() {
        return new rx.functions.Func1<Throwable, Boolean>() {
            @Override
            public Boolean call(Throwable throwable) {
                RbacFactory.Instance.log("chat rights: " + throwable.getMessage());
                return false;
            }
        };
    }

    @Override
    public void destroy() {
        if (mRbacSubscription != null) {
            mRbacSubscription.unsubscribe();
        }
    }
}
