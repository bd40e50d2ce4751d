package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A conversation observer that is also told when a flag of a message changes.
 */
public interface IFlagConversationObserver extends IConversationObserver {

    void onMessageFlagChanged(ISDPMessage message, int flag, int value, String source);
}
