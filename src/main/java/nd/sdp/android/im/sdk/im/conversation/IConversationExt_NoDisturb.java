package nd.sdp.android.im.sdk.im.conversation;

/**
 * Conversation extra: do-not-disturb of the conversation.
 */
public interface IConversationExt_NoDisturb extends IConversationExt {
    String KEY = "NO_DISTURB";

    boolean isNoDisturb();

    void setNoDisturb(boolean value);
}
