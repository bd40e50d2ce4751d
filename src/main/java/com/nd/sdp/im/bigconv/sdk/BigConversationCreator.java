package com.nd.sdp.im.bigconv.sdk;

import android.support.annotation.Keep;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.android.coresdk.entityGroup.EntityGroupTypeConst;

/**
 * Makes the conversation objects of big conversations.
 */
@Keep
public class BigConversationCreator implements IConversationCreator {

    public BigConversationCreator() {
    }

    @Override
    public int getConversationType() {
        return EntityGroupTypeConst.BIG_CONV;
    }

    @Override
    public IMConversationImpl createConversation(ConversationBean bean) {
        return bean == null ? null : new BigConversationImpl(bean);
    }
}
