/*
 * Base class for CNF message bodies, which are neither saved to the local database, answered with
 * a receipt nor shown in the conversation. Subclasses keep these flags and usually override
 * processBusiness to turn the message into an app event.
 */
package com.nd.android.coresdk.message.body.impl.cnfMessageBody;

import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.android.coresdk.message.messageSender.impl.NoNeedFeedBackMessageSender;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * CNF类型消息体基类；
 * 消息体共同属性：不保存到本地数据库，不需要回执，不需要显示到消息记录中
 */
public class BaseCNFBody extends BaseBody {

    /**
     * Package-private, so only subclasses in this package can be built from it. Subclasses set
     * their own content type after calling it.
     */
    BaseCNFBody() {
        super();
        mIsNeedSaveDb = false;
        mIsNeedFeedback = false;
        mIsNeedShowInConversation = false;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new NoNeedFeedBackMessageSender on every call and keeps no reference to it.
     */
    @Override
    public IMessageSender getSender() {
        return new NoNeedFeedBackMessageSender();
    }
}
