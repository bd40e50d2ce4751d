package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 无法识别类型的消息
 */
public class UnknownMessageImpl extends SDPMessageImpl<IMessageBody> {

    public UnknownMessageImpl(IMMessage message) {
        super(message);
    }
}
