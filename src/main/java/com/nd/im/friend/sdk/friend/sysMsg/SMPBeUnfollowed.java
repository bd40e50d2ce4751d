package com.nd.im.friend.sdk.friend.sysMsg;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import rx.functions.Action0;

/**
 * The user stopped specially following me: {"uri": uid}.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPBeUnfollowed extends BaseSMPFriend {

    @Override
    protected void procSelfBusiness() {
        final String uri = optUri();
        if (uri == null) {
            return;
        }
        updateIntimacy(uri, Friend.INTIMACY_BE_FOLLOWED, false, new Action0() {
            @Override
            public void call() {
                friends().notifyBeFollowed(uri, false);
            }
        });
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
