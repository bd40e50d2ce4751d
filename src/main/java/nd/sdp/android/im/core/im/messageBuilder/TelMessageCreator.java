package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.TelMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Creates telephone call messages.
 */
public class TelMessageCreator extends AbstractMessageCreator {

    public TelMessageCreator text(String text) {
        TelMessageBody body = new TelMessageBody();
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
