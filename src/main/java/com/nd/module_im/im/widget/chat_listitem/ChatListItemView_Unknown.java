/*
 * Shows a fixed unknown-message label. setData replaces the parent's version, so no tip lookup
 * starts; only the message and the time divider are bound.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 用于显示未知类型的消息。
 */
public class ChatListItemView_Unknown extends ChatListItemView_Tip{
    public ChatListItemView_Unknown(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    @Override
    public void setData(@NonNull ISDPMessage msg) {
		mMessage = msg;
        tvTitle.setText(R.string.im_chat_unknown_message);
        mMessageTimeDivider.setData(msg);
	}
}
