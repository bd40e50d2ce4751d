/*
 * Abstract base for friend system-message processors: it names the payload keys subclasses read
 * from mMessageObject and supplies mOnError, which each subclass passes as the error callback of
 * its RxJava chain.
 */
package nd.sdp.android.im.sdk.friend.sysMsg.friend;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.BaseSysMsgProcessor;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.functions.Action1;

/**
 * 好友系统消息类基类
 * 
 */
@Keep
public abstract class BaseSMPFriend extends BaseSysMsgProcessor {

    protected static final String FIELD_FRIEND_URI = "uri";
    /**
     * The friend key holds the friend JSON for the accept, edit and no-approval messages, while
     * friend_sender and friend_receiver carry both parties of an FRD_APPROVAL message.
     */
    protected static final String FIELD_FRIEND = "friend";
    protected static final String FIELD_FRIEND_SENDER = "friend_sender";
    protected static final String FIELD_FRIEND_RECIEVER = "friend_receiver";
    protected static final String FIELD_FRIEND_MESSAGE = "message";
    
    /**
     * Prints the stack trace and logs cause and message under the MyFriendsImpl tag; nothing is
     * retried after it runs.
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

    public BaseSMPFriend() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
