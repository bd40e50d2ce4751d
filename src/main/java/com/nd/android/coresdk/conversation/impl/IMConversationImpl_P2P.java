package com.nd.android.coresdk.conversation.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageDbOperator;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A conversation with one user. Until the server has given it an id it lives under its local id;
 * {@link #notifyGetConversationIdResult(String)} moves it and its messages to the server id.
 */
public class IMConversationImpl_P2P extends IMConversationImpl {

    private final PublishSubject<Map<String, String>> mConvIdSubject = PublishSubject.create();

    public IMConversationImpl_P2P(@NonNull ConversationBean bean) {
        super(bean);
    }

    /**
     * Emits {@link IIMConversation#RESULT_CONTACT_ID} and {@link IIMConversation#RESULT_CONVERSATION_ID}
     * when the server id arrives.
     */
    public Observable<Map<String, String>> getConvIdObs() {
        return mConvIdSubject.asObservable();
    }

    /**
     * The server gave the conversation its id.
     */
    public void notifyGetConversationIdResult(String conversationId) {
        if (TextUtils.isEmpty(conversationId) || conversationId.equals(mBean.getConversationId())) {
            return;
        }
        String oldId = getConversationId();
        mBean.setConversationId(conversationId);
        MessageDbOperator.resetMessageConversationId(oldId, conversationId);
        ConversationDbOperator.saveOrUpdateConversation(this);
        Instance.get(ConversationManager.class).onConversationIdChanged(this, oldId);
        Map<String, String> result = new HashMap<>();
        result.put(IIMConversation.RESULT_CONTACT_ID, getChatterURI());
        result.put(IIMConversation.RESULT_CONVERSATION_ID, conversationId);
        mConvIdSubject.onNext(result);
    }
}
