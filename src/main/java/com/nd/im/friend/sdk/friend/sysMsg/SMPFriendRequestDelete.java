package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * A request from the list was deleted (another device): {"uri": uid}.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendRequestDelete extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_REQUEST_DELETE";

    @Override
    protected void procSelfBusiness() {
        String uri = optUri();
        if (uri != null) {
            friends().notifyRemoveFriendRequest(uri);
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
