package nd.sdp.android.im.sdk.im.conversation;

/**
 * Conversation extra: pinned to the top of the list, and since when.
 */
public interface IConversationExt_Up extends IConversationExt {
    String KEY = "UP";

    long getUpTime();

    void setUpTime(long time);
}
