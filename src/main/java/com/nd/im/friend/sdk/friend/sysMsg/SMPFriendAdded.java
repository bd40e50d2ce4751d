package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Someone made me their friend (their policy let it through at once): {"friend": friend}.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendAdded extends BaseSMPFriend {

    public static final String Command = "FRD_ADD";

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
