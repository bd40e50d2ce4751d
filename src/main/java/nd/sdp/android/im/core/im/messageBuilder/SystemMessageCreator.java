package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Creates system messages from their json content.
 */
public class SystemMessageCreator extends AbstractMessageCreator {

    public SystemMessageCreator text(String text) {
        SystemMessageBody body = new SystemMessageBody();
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
