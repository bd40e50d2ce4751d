package nd.sdp.android.im.sdk.im.message;

/**
 * 富文本消息（内容为 xml）
 */
public interface IRichMessage extends ISDPMessage {
}
