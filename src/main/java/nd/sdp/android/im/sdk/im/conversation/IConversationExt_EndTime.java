package nd.sdp.android.im.sdk.im.conversation;

/**
 * Conversation extra: the time of the newest message, which orders the conversation list.
 */
public interface IConversationExt_EndTime extends IConversationExt {
    String KEY = "END_TIME";

    long getEndTime();
}
