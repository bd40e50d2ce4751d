package com.nd.im.friend.ui.contract.impl;

import android.text.TextUtils;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.im.friend.ui.contract.FriendCheckPresenter;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The tip is wanted when the chatter is someone else, is not my friend (locally or on the
 * server) and the app has friend requests open. A failing policy read counts as open.
 */
public class FriendCheckPresenterImpl implements FriendCheckPresenter {

    private FriendCheckView mView;
    private Subscription mSubscription;

    public FriendCheckPresenterImpl(FriendCheckView view) {
        mView = view;
    }

    @Override
    public void checkFriend(final String uri) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(needTip(uri));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onCheckFaild(e);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (mView != null) {
                            mView.onCheckSucs(result);
                        }
                    }
                });
    }

    static boolean needTip(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            if (uri.equals(String.valueOf(UCProxy.getCurrentUserId()))) {
                return false;
            }
        } catch (Throwable ignored) {
            // unknown self: go on with the check
        }
        MyFriendsImpl friends = MyFriendsImpl.getInstance();
        Friend friend = friends.getFriend(uri);
        if (friend != null) {
            return false;
        }
        try {
            FriendAppPolicy policy = friends.getFriendAppPolicyLocal();
            return policy == null || policy.getReqeuestConfig() != RequestConfigType.CLOSE_FRIEND_REQUEST;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void dispose() {
        mView = null;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
