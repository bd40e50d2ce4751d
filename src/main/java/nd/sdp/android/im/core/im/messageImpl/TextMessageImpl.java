package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * 文本消息（text/plain），同步与电话消息也是文本
 */
public class TextMessageImpl extends SDPMessageImpl<IMessageBody> implements ITextMessage {

    public TextMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getText() {
        return mMessage.getRawMessage();
    }
}
