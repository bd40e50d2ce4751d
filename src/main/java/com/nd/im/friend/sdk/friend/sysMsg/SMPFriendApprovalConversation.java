package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * A request was approved: {"friend_sender": friend, "friend_receiver": friend}. The new friend is whichever side is not the logged-in user.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendApprovalConversation extends BaseSMPFriend {

    public static final String Command = "FRD_APPROVAL";

    @Override
    protected void procSelfBusiness() {
        Friend receiver = parseFriend(FIELD_FRIEND_RECIEVER);
        Friend friend = receiver;
        if (receiver == null || receiver.getUserId().equals(selfUri())) {
            friend = parseFriend(FIELD_FRIEND_SENDER);
        }
        addFriend(friend);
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
