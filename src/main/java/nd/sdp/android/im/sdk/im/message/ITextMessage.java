package nd.sdp.android.im.sdk.im.message;

/**
 * 文本消息
 */
public interface ITextMessage extends ISDPMessage {
    /**
     * @return 文本内容
     */
    String getText();
}
