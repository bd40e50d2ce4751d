package nd.sdp.android.im.sdk.im.observer;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.message.interfaces.IMessage;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;

/**
 * Keeps the pictures table in step with the messages: pictures and videos sent or received are
 * added, those of deleted or recalled messages removed.
 */
public class PictureKeyObserver implements ICommonObserver {

    @Override
    public void onMessageSend(IMessage message) {
        PictureKeyTableOperator.savePictureKey(MessageTransfer.translate(message));
    }

    @Override
    public void onMessageReceived(IMessage message) {
        PictureKeyTableOperator.savePictureKey(MessageTransfer.translate(message));
    }

    @Override
    public void onMessageDeleted(IMessage message, String result) {
        PictureKeyTableOperator.deletePictureKey(MessageTransfer.translate(message));
    }

    @Override
    public void onMessageRecalled(IMessage message) {
        PictureKeyTableOperator.deletePictureKey(MessageTransfer.translate(message));
    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String description) {
    }

    @Override
    public void onIMConnectionStatusChanged(int status) {
    }

    @Override
    public void onForceOffLine() {
    }
}
