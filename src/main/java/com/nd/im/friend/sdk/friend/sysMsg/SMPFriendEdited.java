package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import rx.functions.Action0;

/**
 * A friend relation changed (remark, group ...): {"friend": friend}.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendEdited extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_EDIT";

    @Override
    protected void procSelfBusiness() {
        final Friend friend = parseFriend(FIELD_FRIEND);
        if (friend == null) {
            return;
        }
        storeThenNotify(new Action0() {
            @Override
            public void call() {
                module().onEditFriend(friend);
            }
        }, new Action0() {
            @Override
            public void call() {
                friends().notifyEditFriend(friend);
            }
        });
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
