package nd.sdp.android.im.sdk.im.conversation;

/**
 * Conversation extra: whether the user only listens in the conversation.
 */
public interface IConversationExt_Listener extends IConversationExt {
    String KEY = "LISTENER";

    boolean isListener();
}
