/*
 * Abstract base for concern system-message processors, holding the payload keys they read from
 * mMessageObject and a shared error callback; subclasses such as SMPAddFriendConcern read the
 * message with these keys and hand mOnError to subscribe.
 */
package nd.sdp.android.im.sdk.friend.sysMsg.concern;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.BaseSysMsgProcessor;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.functions.Action1;

/**
 * 关注秀一秀系统消息类基类
 * 
 */
@Keep
public abstract class BaseSMPFriendConcern extends BaseSysMsgProcessor {
    /**
     * Key of the nested concern JSON that SMPAddFriendConcern parses into a Concern.
     */
    protected static final String FIELD_CONCERN = "concern";
    protected static final String FIELD_FRIEND_URI = "uri";
    /**
     * Logs the stack trace and the cause and message under the MyFriendsImpl tag; as an Rx error
     * callback it ends the chain, so no success step runs after a failure.
     */
    protected Action1<Throwable> mOnError = new Action1<Throwable>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            Logger.e(MyFriendsImpl.class, "cause:" + throwable.getCause() + "\n message:" + throwable.getMessage());
        }
    };

    public BaseSMPFriendConcern() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
