package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import rx.functions.Action0;

/**
 * A friendship ended (on either side or another device): {"uri": uid}.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPFriendRemoved extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_DELETE";

    @Override
    protected void procSelfBusiness() {
        final String uri = optUri();
        if (uri == null) {
            return;
        }
        storeThenNotify(new Action0() {
            @Override
            public void call() {
                module().removeLocalFriend(uri);
            }
        }, new Action0() {
            @Override
            public void call() {
                friends().notifyRemoveFriend(uri);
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
