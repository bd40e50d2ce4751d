package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.SyncMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Creates document sync messages (docsync/json).
 */
public class SyncMessageCreator extends AbstractMessageCreator {

    public SyncMessageCreator text(String text) {
        SyncMessageBody body = new SyncMessageBody();
        body.setContent(text);
        mMessageBuilder = new CustomMessageBuilder(body);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage im = createIMMessage();
        return MessageTransfer.translate(im);
    }
}
