/*
 * Conversation extension stored under key AT that exposes the conversation's AtMeInfo records.
 */
package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

public interface IConversationExt_At extends IConversationExt {
    String KEY = "AT";

    List<AtMeInfo> getAtMsgList();
}
