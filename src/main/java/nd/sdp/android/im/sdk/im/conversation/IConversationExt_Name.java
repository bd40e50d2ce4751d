package nd.sdp.android.im.sdk.im.conversation;

/**
 * Conversation extra: the name shown for the conversation.
 */
public interface IConversationExt_Name extends IConversationExt {
    String KEY = "NAME";

    String getName();

    void setName(String name);
}
