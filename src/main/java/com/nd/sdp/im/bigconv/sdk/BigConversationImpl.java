package com.nd.sdp.im.bigconv.sdk;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.conversation.ConversationBean;
import nd.sdp.android.im.core.im.conversation.IMConversationImpl_GRP;

/**
 * A big conversation (a very large group): messages are kept like those of other conversations;
 * the conversation has no member list of its own.
 */
public class BigConversationImpl extends IMConversationImpl_GRP {

    public BigConversationImpl(@NonNull ConversationBean bean) {
        super(bean);
    }
}
