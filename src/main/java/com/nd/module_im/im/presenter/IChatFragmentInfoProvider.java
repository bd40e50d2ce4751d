package com.nd.module_im.im.presenter;

import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Action0;

/**
 * What the bottom function creators learn from a chat screen: its conversation, input area and
 * modes.
 */
public interface IChatFragmentInfoProvider {

    IConversation getConversation();

    ChatBottomView getChatBottomView();

    /** What a dynamic (server-configured) bottom entry does when clicked in this chat. */
    BottomFunction_DynChatInput.TypeClickListener getDynClickListener();

    /** Switches burn-after-read mode on or off. */
    Action0 getSwitchBurnAction();

    /** Whether the chat is in burn-after-read mode. */
    boolean isBurnMode();

    /** Whether the user may send files in this chat. */
    boolean isAllowUploadFile();

    /** Whether a timed message of this chat may ring an alarm. */
    boolean isAllowTimeMessageWithAlarm();
}
