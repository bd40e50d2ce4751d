package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;

/**
 * 业务自定义类型的消息
 */
public class CustomMessageImpl extends SDPMessageImpl<IMessageBody> implements ICustomMessage {

    public CustomMessageImpl(IMMessage message) {
        super(message);
    }
}
