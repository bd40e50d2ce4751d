/*
 * Long-press menu entry that deletes a conversation.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.viewmodel.IRecentConversation;

/**
 * 删除会话
 *
 */
@Keep
public class RecentConversationMenu_Del implements IRecentConversationLongClickMenu {

    /**
     * Conversation this entry removes when tapped.
     */
    private IRecentConversation mConversation;

    public RecentConversationMenu_Del(IRecentConversation conversation) {
        mConversation = conversation;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_delete);
    }

    @Override
    public void onClick(View view) {
        // Fires the "IM_home_news" event, then hands the removal to the conversation's own delete
        // method.
        EventAspect.triggerEvent("IM_home_news", "删除");
        mConversation.delete();
    }
}
