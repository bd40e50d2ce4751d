package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 1v1会话顶部菜单：聊天文件. No page of the sources lists a one-to-one chat's files, so a tap
 * only logs so.
 */
public class ChatTopMenu_P2P_File implements IChatTopMenu {

    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_p2p_file);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_group_file;
    }

    @Override
    public String getSortName() {
        return "file";
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        Log.w("ChatTopMenu_P2P_File", "no chat file list page for " + conversation.getChatterURI());
    }
}
