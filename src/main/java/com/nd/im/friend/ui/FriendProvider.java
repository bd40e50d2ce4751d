/*
 * Publishes friend changes to the app's key-value data center and answers friend lookups from it.
 * On construction it subscribes to the friend operation stream. Each (op, friend) pair first
 * produces a summary under the fixed provider key, holding an action code and the uid. It then
 * produces a per-friend entry keyed by user id, carrying JSON for add or modify and null for
 * delete. getString serves the same per-friend JSON from FriendCacheManager, while the numeric
 * getters and both upDate methods do nothing.
 */
package com.nd.im.friend.ui;

import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.FriendOpManager;
import com.nd.im.friend.sdk.baseSupplier.enumConst.FriendOp;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;

@Keep
public class FriendProvider extends KvDataProviderBase {

    /**
     * These action codes go into the summary JSON; any other operation maps to -1.
     */
    private final int FRIEND_ADD = 0;
    private final int FRIEND_REMOVE = 1;
    private final int FRIEND_EDIT = 2;

    /**
     * Serves as the provider name, the only filter entry and the key of every summary
     * notification.
     */
    private final String NOTIFY_TARGET_KEY = "com.nd.social.im.GetFriendInfo";

    private int getFriendOp(FriendOp op) {
        if (op == FriendOp.add) {
            return FRIEND_ADD;
        } else if (op == FriendOp.delete) {
            return FRIEND_REMOVE;
        } else if (op == FriendOp.modify) {
            return FRIEND_EDIT;
        } else {
            return -1;
        }
    }

    public FriendProvider() {
        FriendOpManager.getInstance().getFriendOpKeepAction().subscribe(new Subscriber() {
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
                e.printStackTrace();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object o) {
                handleFriendOp((Pair<FriendOp, Friend>) o);
            }

            // A pair without a friend is dropped before any notification is sent. For example,
            // deleting uid "123" first notifies the provider key with {"action":1,"uid":"123"},
            // then notifies key "123" with null.
            public void handleFriendOp(Pair<FriendOp, Friend> item) {
                final Friend friend = item.second;

                if (friend == null) {
                    return;
                }

                notifyOtherModuleFriendChange(item.first, friend);

                switch (item.first) {
                    case add:
                    case modify:
                        notifyChange(friend.getUserId(), friend2JsonString(friend));
                        break;
                    case delete:
                        String key = friend.getUserId();
                        notifyChange(key, null);
                        break;

                    default:
                        break;
                }
            }
        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A failure while building the JSON is only printed, and the object, possibly incomplete, is
     * still sent.
     */
    private void notifyOtherModuleFriendChange(FriendOp op, Friend friend) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", getFriendOp(op));
            object.put("uid", friend.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String key = NOTIFY_TARGET_KEY;
        String value = object.toString();
        notifyChange(key, value);
    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList<>();
        list.add(NOTIFY_TARGET_KEY);
        return list;
    }

    @Override
    public String getProviderName() {
        return NOTIFY_TARGET_KEY;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String key) {
        // The key is treated as a user id, and a friend missing from the cache yields null.
        Friend friend = FriendCacheManager.getInstance().getFriend(key);
        return friend2JsonString(friend);
    }

    /**
     * Produces {"uid":..., "remarkname":...}. A null remark name is left out, because org.json
     * drops a key that is put with null. A null friend, or a failure while building the JSON,
     * returns null.
     */
    private String friend2JsonString(Friend friend) {
        String result = null;
        if (friend != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("uid", friend.getUserId());
                object.put("remarkname", friend.getRemarkName());

                result = object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
