package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A conversation observer that is also told when an attribute of a message changes.
 */
public interface IAttrsConversationObserver extends IFlagConversationObserver {

    void onMessageAttrsChanged(ISDPMessage message, String attrName, String source);
}
