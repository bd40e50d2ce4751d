package nd.sdp.android.im.sdk.im.observer;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Hands the IM core's message and connection events to the SDK's IM observers (those added
 * through the IM manager), with the messages as SDK messages.
 */
public class IMObserverImpl implements ICommonObserver {

    /** The IM observers of the SDK. */
    public static final class ObserverHolder {

        private static final List<IIMObserver> OBSERVERS = new CopyOnWriteArrayList<>();

        private ObserverHolder() {
        }

        public static void addIMObserver(IIMObserver observer) {
            if (observer != null && !OBSERVERS.contains(observer)) {
                OBSERVERS.add(observer);
            }
        }

        public static void removeIMObserver(IIMObserver observer) {
            OBSERVERS.remove(observer);
        }
    }

    /** The observers this dispatcher tells: those added through the IM manager. */
    protected Iterable<IIMObserver> observers() {
        return ObserverHolder.OBSERVERS;
    }

    @Override
    public void onMessageSend(IMessage message) {
        ISDPMessage sdpMessage = MessageTransfer.translate(message);
        if (sdpMessage != null) {
            for (IIMObserver observer : observers()) {
                observer.onMessageSend(sdpMessage);
            }
        }
    }

    @Override
    public void onMessageReceived(IMessage message) {
        ISDPMessage sdpMessage = MessageTransfer.translate(message);
        if (sdpMessage != null) {
            for (IIMObserver observer : observers()) {
                observer.onMessageReceived(sdpMessage);
            }
        }
    }

    @Override
    public void onMessageDeleted(IMessage message, String result) {
        ISDPMessage sdpMessage = MessageTransfer.translate(message);
        if (sdpMessage != null) {
            for (IIMObserver observer : observers()) {
                observer.onMessageDeleted(sdpMessage, result);
            }
        }
    }

    @Override
    public void onMessageRecalled(IMessage message) {
        ISDPMessage sdpMessage = MessageTransfer.translate(message);
        if (sdpMessage != null) {
            for (IIMObserver observer : observers()) {
                observer.onMessageRecalled(sdpMessage);
            }
        }
    }

    /**
     * Only observers that follow flags (IFlagConversationObserver) are told.
     */
    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String description) {
        ISDPMessage sdpMessage = MessageTransfer.translate(message);
        if (sdpMessage != null) {
            for (IIMObserver observer : observers()) {
                if (observer instanceof IFlagConversationObserver) {
                    ((IFlagConversationObserver) observer).onMessageFlagChanged(sdpMessage, oldFlag, newFlag, description);
                }
            }
        }
    }

    @Override
    public void onIMConnectionStatusChanged(int status) {
        IMConnectionStatus connectionStatus = IMConnectionStatus.getStatus(status);
        for (IIMObserver observer : observers()) {
            observer.onIMConnectionStatusChanged(connectionStatus);
        }
    }

    @Override
    public void onForceOffLine() {
        for (IIMObserver observer : observers()) {
            observer.onForceOffLine();
        }
    }
}
