package com.nd.im.friend.sdk.concern.sysMsg;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.sysMsg.BaseSMPFriend;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import rx.functions.Action0;

/**
 * I stopped specially following a user: {"uri": uid}. The concern row goes, the followed bit of a
 * stored friend is cleared, and the concern observers are told.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPDeleteFriendConcern extends BaseSMPFriend {

    @Override
    protected void procSelfBusiness() {
        final String uri = optUri();
        if (uri == null) {
            return;
        }
        storeThenNotify(new Action0() {
            @Override
            public void call() {
                module().removeLocalConcern(uri);
                Friend friend = module().getFriendById(uri);
                if (friend != null) {
                    friend.setIntimacy(friend.getIntimacy() & ~Friend.INTIMACY_FOLLOWED);
                    module().addLocalFriend(friend);
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                friends().notifyDeleteConcern(uri);
            }
        });
    }

    @Override
    public String getCommand() {
        // No command name for this message is given anywhere in the code, so none is guessed:
        // the processor is registered but matches no system message.
        return null;
    }
}
