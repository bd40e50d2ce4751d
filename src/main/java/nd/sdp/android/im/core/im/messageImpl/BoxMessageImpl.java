package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IBoxMessage;

/**
 * 盒子消息：一段由业务方渲染的 xml
 */
public class BoxMessageImpl extends SDPMessageImpl<BoxMessageBody> implements IBoxMessage {

    public BoxMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getDataHref() {
        return getBody() == null ? null : getBody().getDataHref();
    }

    /**
     * "no-bubble" and "match-parent" styles, otherwise in a bubble.
     */
    @Override
    public BoxDisplay getDisplayStyle() {
        String style = getBody() == null ? null : getBody().getStyle();
        if ("no-bubble".equalsIgnoreCase(style)) {
            return BoxDisplay.DISPLAY_NO_BUBBLE;
        }
        if ("match-parent".equalsIgnoreCase(style)) {
            return BoxDisplay.MATCH_PARENT;
        }
        return BoxDisplay.DISPLAY_IN_BUBBLE;
    }

    @Override
    public String getBusiness() {
        return getBody() == null ? null : getBody().getBusiness();
    }
}
