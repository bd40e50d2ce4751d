/*
 * Menu action that marks every conversation as read.
 */
package com.nd.module_im.viewInterface.recentConversation.menu.item;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.ConversationUtils;

public class ReadAllMenuItem extends ActionMenuItem {
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_set_all_msg_read);
    }

    @Override
    public void onAction(Context context) {
        // Fires the "IM_home_more" event before the null check, so the event is recorded even
        // without a context.
        EventAspect.triggerEvent("IM_home_more", "全部已阅");
        if (null != context){
            // ConversationUtils handles all conversations at once; the context itself is not
            // passed on.
            ConversationUtils.setAllConversationRead();
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTag() {
        return "readall";
    }

    @Override
    public int getIconRes() {
        return R.drawable.general_top_icon_read_android;
    }
}
