package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * A friendship made without approval: {"friend": friend}. A stored row of that user keeps its local data.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendWithoutApproval extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_WITHOUT_APPROVAL";

    @Override
    protected void procSelfBusiness() {
        Friend friend = parseFriend(FIELD_FRIEND);
        if (friend == null) {
            return;
        }
        Friend stored = module().getFriendById(friend.getUserId());
        addFriend(stored != null ? stored : friend);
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
