package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A sent file whose sending failed is sent again in its conversation (dropped when the
 * conversation is gone).
 */
public class BaseFileHelpSendStragedy implements IBaseFileHelperStragedy {

    private final Context mContext;
    private ISDPMessage mMessage;

    public BaseFileHelpSendStragedy(Context context) {
        mContext = context;
    }

    @Override
    public void setMessage(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public void failedIconClick() {
        if (mMessage == null) {
            return;
        }
        IConversation conversation = _IMManager.instance.getConversation(mMessage.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(mMessage);
        }
    }
}
