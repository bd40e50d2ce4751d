package com.nd.module_im.im.chatImage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the list of a conversation's pictures and videos (from the chat's top menu, the group
 * settings' chat images row, or the picture viewer's list button).
 */
public final class ChatImageListUtil {

    private ChatImageListUtil() {
    }

    /** The list of a one-to-one (or any) conversation, scrolled to the item at position. */
    public static void startChatImageListDefault(Context context, String conversationId, int position) {
        start(context, conversationId, position, null);
    }

    /** The list of a conversation, scrolled to the picture of the message. */
    public static void startChatImageListDefaultByStartMsgId(Context context, String conversationId, String localMsgId) {
        start(context, conversationId, 0, localMsgId);
    }

    /** The list of a group's conversation, scrolled to the item at position. */
    public static void startChatImageListGroup(Context context, String conversationId, int position) {
        start(context, conversationId, position, null);
    }

    private static void start(Context context, String conversationId, int position, String localMsgId) {
        if (context == null || TextUtils.isEmpty(conversationId)) {
            return;
        }
        Intent intent = new Intent(context, ChatImageListActivity.class);
        intent.putExtra(ChatImageListActivity.KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(ChatImageListActivity.KEY_POSITION, position);
        intent.putExtra(ChatImageListActivity.KEY_LOCAL_MSG_ID, localMsgId);
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
