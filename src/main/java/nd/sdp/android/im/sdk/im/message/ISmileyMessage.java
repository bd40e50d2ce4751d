package nd.sdp.android.im.sdk.im.message;

/**
 * 表情消息
 */
public interface ISmileyMessage extends ISDPMessage {
    /**
     * @return 原图地址
     */
    String getOriginalSrc();

    /**
     * @return 表情描述
     */
    String getSummary();
}
