package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.RichMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IRichMessage;

/**
 * 富文本消息
 */
public class RichMessageImpl extends SDPMessageImpl<RichMessageBody> implements IRichMessage {

    public RichMessageImpl(IMMessage message) {
        super(message);
    }
}
