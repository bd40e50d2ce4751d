package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.PspEventMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 公众号事件消息
 */
public class PspEventMessageImpl extends SDPMessageImpl<PspEventMessageBody> {

    public PspEventMessageImpl(IMMessage message) {
        super(message);
    }
}
