package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * The other side accepted my request: {"friend": friend}. Stored and announced as a new friend; the message stays in the conversation.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendAccepted extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_ACCEPT";

    @Override
    protected void procSelfBusiness() {
        addFriend(parseFriend(FIELD_FRIEND));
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
