package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestStatus;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Someone asks to be my friend: {"uri": uid, "message": note, "unread": count}. Observers get the request (state ACCEPT) and, when given, the new unread count.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendRequested extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_REQUEST";

    @Override
    protected void procSelfBusiness() {
        String uri = optUri();
        if (uri == null) {
            return;
        }
        FriendRequest request = new FriendRequest(uri, 0L, mMessageObject.optString(FIELD_FRIEND_MESSAGE, null),
                RequestStatus.ACCEPT.getValue());
        request.setTime(System.currentTimeMillis());
        friends().notifyReceiveFriendRequest(request);
        if (mMessageObject.has("unread")) {
            friends().notifyUnreadFriendRequest(mMessageObject.optInt("unread"));
        }
    }

    @Override
    public boolean needStore() {
        return false;
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
