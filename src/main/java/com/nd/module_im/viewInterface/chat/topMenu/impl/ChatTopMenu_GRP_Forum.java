package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 群聊顶部菜单：群论坛 (offered when the forum component is there). No page of the forum
 * component is a group's, so a tap only logs so.
 */
public class ChatTopMenu_GRP_Forum implements IChatTopMenu {

    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_grp_forum);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_notice;
    }

    @Override
    public String getSortName() {
        return "forum";
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        Log.w("ChatTopMenu_GRP_Forum", "no group forum page for " + conversation.getChatterURI());
    }
}
