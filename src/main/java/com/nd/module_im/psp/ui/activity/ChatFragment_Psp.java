package com.nd.module_im.psp.ui.activity;

import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.fragment.ChatFragment_P2P;

/**
 * The chat with a public account the user follows: a one-to-one chat with the account's IM user,
 * of the public-account chat type.
 */
public class ChatFragment_Psp extends ChatFragment_P2P {

    @Override
    public int getChatType() {
        return ChatActivityJumpUtils.CHAT_TYPE_PSP;
    }
}
