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
        // No command name for this message is given anywhere in the code, so none is guessed:
        // the processor is registered but matches no system message.
        return null;
    }
}
