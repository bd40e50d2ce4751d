package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * An {@link IIMObserver} that does nothing; subclasses override what they need.
 */
public class IMObserverAdapter implements IIMObserver {

    @Override
    public void onIMConnectionStatusChanged(IMConnectionStatus status) {
    }

    @Override
    public void onForceOffLine() {
    }

    @Override
    public void onMessageSend(ISDPMessage message) {
    }

    @Override
    public void onMessageReceived(ISDPMessage message) {
    }

    @Override
    public void onMessageDeleted(ISDPMessage message, String source) {
    }

    @Override
    public void onMessageRecalled(ISDPMessage message) {
    }
}
