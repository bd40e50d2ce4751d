package com.nd.im.friend.ui;

import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import com.nd.im.friend.sdk.FriendOpManager;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.enumConst.FriendOp;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Whether the current user may chat one to one with a user: the key is the user id, the value
 * "1" (a friend) or "0"; a change of the friend list is published under the friend's user id.
 */
@Keep
public class P2PChatStatusProvider extends KvDataProviderBase {

    private static final String PROVIDER_NAME = "com.elnerel.im.queryP2PChatState";

    public P2PChatStatusProvider() {
        FriendOpManager.getInstance().getFriendOpKeepAction().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object o) {
                Pair<FriendOp, Friend> item = (Pair<FriendOp, Friend>) o;
                if (item.second != null && item.first != FriendOp.modify) {
                    notifyChange(item.second.getUserId(), item.first == FriendOp.delete ? "0" : getString(item.second.getUserId()));
                }
            }
        });
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return new ArrayList<>();
    }

    @Override
    public String getString(String key) {
        return MyFriendsImpl.getInstance().isMyFriend(key) ? "1" : "0";
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public void upDate(Map<String, String> map) {
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }
}
