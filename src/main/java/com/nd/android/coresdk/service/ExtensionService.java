package com.nd.android.coresdk.service;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.android.coresdk.message.messageReceiver.IMessageReceiver;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;

/**
 * Lets modules extend the IM core: receivers, conversation types, body parsers and observers.
 */
public interface ExtensionService {

    void registerMessageReceiver(int type, IMessageReceiver messageReceiver);

    void registerConversationCreator(int key, IConversationCreator conversationCreator);

    void registerMessageBodyParser(String type, IBodyParser messageBodyParser);

    void registerCommonObserver(ICommonObserver observer);

    void setCreateThumbCallback(ICreateThumbCallback compressCallback);
}
