package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.SmileyMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

/**
 * 表情消息
 */
public class SmileyMessageImpl extends SDPMessageImpl<SmileyMessageBody> implements ISmileyMessage {

    public SmileyMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getOriginalSrc() {
        return getBody() == null ? null : getBody().getOriginalSrc();
    }

    @Override
    public String getSummary() {
        return getBody() == null ? null : getBody().getSummary();
    }
}
