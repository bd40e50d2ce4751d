/*
 * Base class for control messages. Each one wraps a body, is marked with QoS flag 1 when built,
 * and is sent through the conversation found by id. The two shorter send overloads both end in the
 * list form, which sets private receivers only when the list has entries.
 */
package com.torsavio.chatroom.core.im.msg;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制消息基类
 */
public abstract class ICtrlMsg extends IMMessage {
    public ICtrlMsg(IMessageBody body) {
        super(body);
        setQosFlag(1);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Looks up the conversation by id and returns whatever its sendMessage reports. A null or
     * empty list leaves private receivers unset.
     */
    public boolean send(@NonNull String conversationId, List<String> receivers) {
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .getConversation(conversationId);
        if (receivers != null && receivers.size() > 0) {
            setPrivateReceivers(receivers);
        }
        return conversation.sendMessage(this);
    }

    /**
     * A single receiver is wrapped in a one-element list, and a null receiver still counts as one
     * entry, so setPrivateReceivers is called.
     */
    public boolean send(@NonNull String conversationId, String receiver) {
        List<String> receivers = new ArrayList<>();
        receivers.add(receiver);
        return send(conversationId, receivers);
    }

    /**
     * Passing an empty list makes the list form skip setPrivateReceivers.
     */
    public boolean send(@NonNull String conversationId) {
        return send(conversationId, new ArrayList<String>());
    }
}
