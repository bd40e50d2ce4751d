package nd.sdp.android.im.sdk.im.conversation;

/**
 * Conversation extra: the last message read by the other side, and when.
 */
public interface IConversationExt_Receipt extends IConversationExt {
    String KEY = "RECEIPT";

    long getMsgId();

    long getReadTime();
}
