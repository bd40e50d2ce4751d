package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.activity.GroupSettingNavigator;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import nd.sdp.android.im.core.utils.StringUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 群聊顶部菜单：设置项 (the group's settings screen)
 */
public class ChatTopMenu_GRP_Setting implements IChatTopMenu {

    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_p2p_setting);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_setting;
    }

    @Override
    public String getSortName() {
        return "setting";
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        GroupSettingNavigator.openGroupSetting(context, StringUtils.getLong(conversation.getChatterURI()));
    }
}
