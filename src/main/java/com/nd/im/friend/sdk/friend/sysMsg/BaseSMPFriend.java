package com.nd.im.friend.sdk.friend.sysMsg;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.baseSupplier.sysMsg.BaseSysMsgProcessor;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.FriendModule;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Base of the friend system message processors. Each message is a JSON object; friend payloads
 * are JSON texts (or objects) in "friend", "friend_sender" or "friend_receiver", user ids in
 * "uri". The local store is changed on the background scheduler and observers are told on the
 * main thread afterwards; a failing store step is logged and nobody is told.
 */
public abstract class BaseSMPFriend extends BaseSysMsgProcessor {

    protected static final String FIELD_FRIEND_URI = "uri";
    protected static final String FIELD_FRIEND = "friend";
    protected static final String FIELD_FRIEND_SENDER = "friend_sender";
    protected static final String FIELD_FRIEND_RECIEVER = "friend_receiver";
    protected static final String FIELD_FRIEND_MESSAGE = "message";

    protected final Action1<Throwable> mOnError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            Logger.e(MyFriendsImpl.class, "cause:" + throwable.getCause() + "\n message:" + throwable.getMessage());
        }
    };

    protected static FriendModule module() {
        return MyFriendsImpl.getInstance().getFriendModule();
    }

    protected static MyFriendsImpl friends() {
        return MyFriendsImpl.getInstance();
    }

    /**
     * The friend in the given field, or null when missing or not parseable.
     */
    protected Friend parseFriend(String field) {
        String json = mMessageObject.optString(field);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Friend friend = new ObjectMapper().readValue(json, Friend.class);
            return friend == null || TextUtils.isEmpty(friend.getUserId()) ? null : friend;
        } catch (Exception e) {
            Logger.w(getClass(), "bad friend json in " + field + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The logged-in user's uri (uid as text), "0" when unknown.
     */
    protected static String selfUri() {
        try {
            return String.valueOf(com.nd.sdp.android.proxylayer.ucProxy.UCProxy.getCurrentUserId());
        } catch (Throwable e) {
            return "0";
        }
    }

    protected String optUri() {
        String uri = mMessageObject.optString(FIELD_FRIEND_URI);
        return TextUtils.isEmpty(uri) ? null : uri;
    }

    /**
     * Runs store on the background scheduler, then notify on the main thread.
     */
    protected void storeThenNotify(final Action0 store, final Action0 notify) {
        Observable.just(Boolean.TRUE)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean ignored) {
                        store.call();
                        return Boolean.TRUE;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ignored) {
                        notify.call();
                    }
                }, mOnError);
    }

    /**
     * Stores the friend (keeping the local sort keys of an existing row) and announces it as new.
     */
    protected void addFriend(final Friend friend) {
        if (friend == null) {
            return;
        }
        storeThenNotify(new Action0() {
            @Override
            public void call() {
                if (friend.getAddTime() == 0) {
                    friend.setAddTime(System.currentTimeMillis());
                }
                module().onEditFriend(friend);
            }
        }, new Action0() {
            @Override
            public void call() {
                friends().notifyAddFriend(friend);
            }
        });
    }

    /**
     * Changes the relation bits of a stored friend row (follow events); no row, nothing to do.
     */
    protected void updateIntimacy(final String uri, final int bit, final boolean set, final Action0 notify) {
        storeThenNotify(new Action0() {
            @Override
            public void call() {
                Friend friend = module().getFriendById(uri);
                if (friend != null) {
                    int intimacy = friend.getIntimacy();
                    friend.setIntimacy(set ? intimacy | bit : intimacy & ~bit);
                    module().addLocalFriend(friend);
                }
            }
        }, notify);
    }
}
