/*
 * Long-press menu entry that marks every message of one conversation as read.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;

/**
 * "标记已阅" 菜单Item
 *
 */
public class MarkReadMenuItem implements IRecentConversationLongClickMenu {

    /**
     * Conversation whose id is read on each click.
     */
    @NonNull
    private IRecentConversation conversation;

    public MarkReadMenuItem(@NonNull IRecentConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_recent_conversation_read);
    }

    @Override
    public void onClick(View view) {
        // Fires the "IM_home_news" event, then marks all messages of this conversation read
        // through ConversationUtils, using its id.
        EventAspect.triggerEvent("IM_home_news", "已阅");
        ConversationUtils.setAllMessageRead(conversation.getConversationId());
    }

}
