package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;

/**
 * 控制消息（正在输入、抖动、撤回……）
 *
 * @param <T> the control body type
 */
public class ControlMessageImpl<T extends ControlBody> extends SDPMessageImpl<T> implements IControlMessage {

    public ControlMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public ControlType getControlType() {
        T body = getBody();
        return body == null ? null : ControlType.getControlType(body.getControlType());
    }
}
