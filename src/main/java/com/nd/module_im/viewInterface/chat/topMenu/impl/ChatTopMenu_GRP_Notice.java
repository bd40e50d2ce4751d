package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.GroupShowNoticeActivity;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import nd.sdp.android.im.core.utils.StringUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 群聊顶部菜单：群公告
 */
public class ChatTopMenu_GRP_Notice implements IChatTopMenu {

    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_grp_notice);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_notice;
    }

    @Override
    public String getSortName() {
        return "notice";
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        GroupShowNoticeActivity.start(context, StringUtils.getLong(conversation.getChatterURI()));
    }
}
