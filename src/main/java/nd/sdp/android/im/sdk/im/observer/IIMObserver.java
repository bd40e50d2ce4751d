package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * Told about the IM connection and the messages of all conversations.
 */
public interface IIMObserver extends IConversationObserver {

    void onIMConnectionStatusChanged(IMConnectionStatus status);

    void onForceOffLine();
}
