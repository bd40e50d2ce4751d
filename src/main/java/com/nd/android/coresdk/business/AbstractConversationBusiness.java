/*
 * Base for business operations that belong to one conversation. It keeps the conversation's bean
 * and exposes its id to subclasses.
 */
package com.nd.android.coresdk.business;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Description :业务操作抽象实现基类，提供业务操作所需要的基础property和操作
 */
@Keep
public abstract class AbstractConversationBusiness implements IBusiness{
    private ConversationBean mBean;

    /**
     * Creates a new instance.
     *
     * @param conversation the conversation
     */
    public AbstractConversationBusiness(@NonNull IIMConversation conversation){
        // The cast requires an IMConversationImpl; any other IIMConversation implementation throws
        // ClassCastException here.
        mBean = ((IMConversationImpl) conversation).getBean();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Gets conversation id.
     *
     * @return the conversation id
     */
    protected String getConversationId(){
        // This reads the id from the bean taken at construction.
        return mBean.getConversationId();
    }
}
