package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Told about the messages of one conversation: sent, received, deleted, recalled.
 */
public interface IConversationObserver {

    void onMessageSend(ISDPMessage message);

    void onMessageReceived(ISDPMessage message);

    void onMessageDeleted(ISDPMessage message, String source);

    void onMessageRecalled(ISDPMessage message);
}
