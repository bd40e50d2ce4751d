package com.nd.im.friend.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.functions.Action0;

/**
 * Handles the "im_event_operate_friend_request" event, e.g.
 * event://im_event_operate_friend_request?operate=1&amp;uid=123 from the add-friend tip in a chat.
 * operate: 1 add the user as a friend (the add dialog flow), 2 accept the user's request,
 * 3 refuse it, 4 delete the friend (after a confirmation dialog). Unknown operations and a missing uid are
 * ignored.
 */
public final class FriendOpHelper {

    public static final String KEY_OPERATE = "operate";
    public static final String KEY_UID = "uid";

    public static final int OP_ADD = 1;
    public static final int OP_ACCEPT = 2;
    public static final int OP_REFUSE = 3;
    public static final int OP_DELETE = 4;

    /** The event has no caller to report to, so results are dropped. */
    private static final AddFriendManager.OnAddFriendListener ADD_LISTENER = new AddFriendManager.OnAddFriendListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFaild(Exception e) {
        }

        @Override
        public void onCancel() {
        }
    };

    private static final DeleteFriendHelper.DeleteFriendListener DELETE_LISTENER = new DeleteFriendHelper.DeleteFriendListener() {
        @Override
        public void onDeleteSuccess() {
        }

        @Override
        public void onDeleteFailed(Exception ex) {
        }

        @Override
        public void onDeleteCancel() {
        }
    };

    private FriendOpHelper() {
    }

    public static void dispatchEvent(Context context, MapScriptable data) {
        if (data == null) {
            return;
        }
        final String uid = str(data.get(KEY_UID));
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int operate;
        try {
            operate = Integer.parseInt(str(data.get(KEY_OPERATE)));
        } catch (NumberFormatException e) {
            return;
        }
        switch (operate) {
            case OP_ADD:
                AddFriendManager.startAddFriend(context, uid, null, ADD_LISTENER);
                break;
            case OP_ACCEPT:
            case OP_REFUSE:
                final boolean accept = operate == OP_ACCEPT;
                RxJavaUtils.startActionWithExcutor(new Action0() {
                    @Override
                    public void call() {
                        try {
                            MyFriendsImpl.getInstance().approveFriendRequest(uid, 0, accept);
                        } catch (ProxyException e) {
                            e.printStackTrace();
                        }
                    }
                }, ImComExecutor.getInstance().getNetThreadExector());
                break;
            case OP_DELETE:
                DeleteFriendHelper.deleteFriendById(context, uid, null, DELETE_LISTENER);
                break;
            default:
                break;
        }
    }

    private static String str(Object value) {
        return value == null ? "" : value.toString().trim();
    }
}
