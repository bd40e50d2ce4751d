package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.StreamMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IStreamMessage;

/**
 * 电脑端传来的文件流消息
 */
public class StreamMessageImpl extends SDPMessageImpl<StreamMessageBody> implements IStreamMessage {

    public StreamMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getSession() {
        return getBody() == null ? null : getBody().getSession();
    }

    @Override
    public String getMd5() {
        return getBody() == null ? null : getBody().getMd5();
    }

    @Override
    public int getType() {
        return getBody() == null ? TYPE_FILE : getBody().getType();
    }

    @Override
    public String getFileName() {
        return getBody() == null ? null : getBody().getFileName();
    }
}
