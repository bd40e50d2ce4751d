/*
 * Top menu entry for one-to-one chats that shows a picture item and, when tapped, opens the chat
 * image list for the current conversation. The label comes from a string resource, the icon from a
 * drawable, and the sort key is the fixed string "picture".
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.chatImage.ChatImageListUtil;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 1v1会话顶部菜单：图片
 */
public class ChatTopMenu_P2P_Picture implements IChatTopMenu {

    public ChatTopMenu_P2P_Picture() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_p2p_picture);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_picture;
    }

    @Override
    public String getSortName() {
        return "picture";
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        // Only the conversation id is read from the conversation; the 0 is passed through as the
        // last argument unchanged.
        ChatImageListUtil.startChatImageListDefault(context, conversation.getConversationId(), 0);
    }
}
