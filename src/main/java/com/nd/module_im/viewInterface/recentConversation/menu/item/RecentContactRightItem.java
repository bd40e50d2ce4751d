package com.nd.module_im.viewInterface.recentConversation.menu.item;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;

/**
 * The chat list's right button when it is configured on (im_chatlist_top_btn_visible): opens the
 * contacts page.
 */
public class RecentContactRightItem extends ActionMenuItem {
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_contact);
    }

    @Override
    public void onAction(Context context) {
        EventAspect.triggerEvent("IM_home_nav", "通讯录");
        ChatActivityJumpUtils.getInstance().gotoContactActivity(context, true);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTag() {
        return "contact";
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_list_icon_contact;
    }
}
