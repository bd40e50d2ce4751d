package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Creates plain text messages.
 */
public class TextMessageCreator extends AbstractMessageCreator {

    public TextMessageCreator text(String text) {
        TextMessageBody body = new TextMessageBody();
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
