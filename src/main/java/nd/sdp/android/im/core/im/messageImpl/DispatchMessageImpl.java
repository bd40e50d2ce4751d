package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 事件分发消息
 */
public class DispatchMessageImpl extends SDPMessageImpl<DispatchMessageBody> {

    public DispatchMessageImpl(IMMessage message) {
        super(message);
    }
}
