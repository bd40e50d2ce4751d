package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * I added a friend on another device: {"friend": friend}. Stored and announced.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendAdd extends BaseSMPFriend {

    @Override
    protected void procSelfBusiness() {
        addFriend(parseFriend(FIELD_FRIEND));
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
