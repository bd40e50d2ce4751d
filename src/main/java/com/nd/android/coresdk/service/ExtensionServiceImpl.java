/*
 * Gives the SDK one place to plug in extensions. Each register method hands its argument to a
 * shared registry: message receivers, conversation creators and body parsers go to factories
 * obtained from Instance, and common observers go to the message dispatcher. It also holds the
 * callback used to create thumbnails, which starts as a CompressCallbackImpl and can be replaced
 * but never cleared.
 */
package com.nd.android.coresdk.service;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.conversation.impl.creator.ConversationCreatorFactory;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.CompressCallbackImpl;
import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.android.coresdk.message.messageReceiver.IMessageReceiver;
import com.nd.android.coresdk.message.messageReceiver.MessageReceiverFactory;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExtensionServiceImpl implements SingleInstantiatable, ExtensionService {

    /**
     * Starts with a default, so the getter returns a non-null callback even if nothing was ever
     * set.
     */
    private ICreateThumbCallback createThumbCallback = new CompressCallbackImpl();


    private ExtensionServiceImpl(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void registerMessageReceiver(int type, IMessageReceiver messageReceiver) {
        // The receiver is stored in the MessageReceiverFactory that Instance returns, keyed by the
        // int type.
        Instance.get(MessageReceiverFactory.class).registerMessageReceiver(type, messageReceiver);
    }

    @Override
    public void setCreateThumbCallback(ICreateThumbCallback compressCallback) {
        // A null argument is ignored, so the current callback stays in place.
        if (compressCallback != null) {
            this.createThumbCallback = compressCallback;
        }
    }

    public ICreateThumbCallback getCreateThumbCallback() {
        return createThumbCallback;
    }

    @Override
    public void registerConversationCreator(int key, IConversationCreator conversationCreator) {
        // The creator is stored in the ConversationCreatorFactory from Instance under the given
        // int key.
        Instance.get(ConversationCreatorFactory.class).register(key, conversationCreator);
    }

    @Override
    public void registerCommonObserver(ICommonObserver observer) {
        MessageDispatcher.instance.addIMObserver(observer);
    }


    @Override
    public void registerMessageBodyParser(String type, IBodyParser messageBodyParser) {
        // Parsers are keyed by a String type, unlike receivers and creators, which use int keys.
        Instance.get(MessageBodyParserFactory.class).register(type, messageBodyParser);
    }
}
