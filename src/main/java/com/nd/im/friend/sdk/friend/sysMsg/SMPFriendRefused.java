package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestStatus;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * My request was refused: {"uri": uid}. The request list is told through a request in the REFUSED state.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendRefused extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_DECLINE";

    @Override
    protected void procSelfBusiness() {
        String uri = optUri();
        if (uri == null) {
            return;
        }
        FriendRequest request = new FriendRequest(uri, 0L, mMessageObject.optString(FIELD_FRIEND_MESSAGE, null),
                RequestStatus.REFUSED.getValue());
        friends().notifyReceiveFriendRequest(request);
    }

    @Override
    public boolean needStore() {
        return true;
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
