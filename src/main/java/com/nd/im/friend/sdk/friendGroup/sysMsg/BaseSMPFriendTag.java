/*
 * Base for the friend-tag system message processors. It names the message field that carries a tag
 * and provides one error callback that the subclasses' reactive chains share.
 */
package com.nd.im.friend.sdk.friendGroup.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.baseSupplier.sysMsg.BaseSysMsgProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

abstract class BaseSMPFriendTag extends BaseSysMsgProcessor {

    /**
     * The add and edit processors read this field and parse its string value as FriendGroup JSON.
     * The delete processor reads tag_id instead.
     */
    static final String FIELD_FRIEND_GROUP_TAG = "tag";
    protected Action1<Throwable> mOnError = new Action1<Throwable>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            Logger.e(MyFriendsImpl.class, "cause:" + throwable.getCause() + "\n message:" + throwable.getMessage());
        }
    };

    BaseSMPFriendTag() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
