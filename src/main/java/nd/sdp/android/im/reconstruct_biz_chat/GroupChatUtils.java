package nd.sdp.android.im.reconstruct_biz_chat;

import android.text.TextUtils;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Conversations of groups.
 */
public final class GroupChatUtils {

    private GroupChatUtils() {
    }

    /**
     * The conversation of a department group, made (and kept) under the group's conversation id
     * with the group as its contact.
     *
     * @return null when the group has no conversation id
     */
    public static IConversation createDepartmentGroupConversation(Group group) {
        if (group == null || TextUtils.isEmpty(group.getConvid())) {
            return null;
        }
        IIMConversation conversation = ConversationManager.getInstance().createConversation(group.getConvid(),
                String.valueOf(group.getGid()), EntityGroupType.GROUP.getValue());
        return conversation == null ? null : _IMManager.instance.getConversation(conversation.getConversationId());
    }
}
