package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.enumConst.ControlType;

/**
 * 控制消息
 */
public interface IControlMessage extends ISDPMessage {
    /**
     * @return 控制类型，未知类型为 null
     */
    ControlType getControlType();
}
