/*
 * Extends the shared message list adapter for chatrooms, reporting one row more than the message
 * list holds.
 */
package com.nd.android.im.chatroom_ui.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatMessageAdapter extends SDPMessageAdapter {

	public ChatMessageAdapter(Activity activity, RecyclerView recyclerView,
			List<ISDPMessage> mSdpMessages, IConversation mConversation) {
		super(activity, recyclerView, mSdpMessages, mConversation);
		// The count below reads this inherited field.
		this.mSdpMessages = mSdpMessages;
		if (ImAppFix.class == null)
			System.out.println(ImAppFix.class);		
	}
	
	@Override
	public int getItemCount() {
		// A null list still yields one row, and three messages give four rows.
		return mSdpMessages == null ? 1 : mSdpMessages.size() + 1;
	}
}
