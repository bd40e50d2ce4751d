package com.nd.im.friend.sdk.concern.sysMsg;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.sysMsg.BaseSMPFriend;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import rx.functions.Action0;

/**
 * I started to specially follow a user (possibly on another device): {"concern": concern}.
 * The concern is stored with shake on unless a row already exists, the followed bit of a stored
 * friend is set, and the concern observers are told.
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPAddFriendConcern extends BaseSMPFriend {
    protected static final String FIELD_CONCERN = "concern";

    @Override
    protected void procSelfBusiness() {
        String json = mMessageObject.optString(FIELD_CONCERN);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        final Concern concern;
        try {
            concern = new ObjectMapper().readValue(json, Concern.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (concern == null || TextUtils.isEmpty(concern.getUri())) {
            return;
        }
        concern.setShake(Concern.SHAKE_ON);
        storeThenNotify(new Action0() {
            @Override
            public void call() {
                module().saveConcernDbOnNotExist(concern);
                Friend friend = module().getFriendById(concern.getUri());
                if (friend != null) {
                    friend.setIntimacy(friend.getIntimacy() | Friend.INTIMACY_FOLLOWED);
                    module().addLocalFriend(friend);
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                friends().notifyAddConcern(concern);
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
