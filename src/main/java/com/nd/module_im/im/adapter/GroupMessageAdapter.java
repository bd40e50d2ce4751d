package com.nd.module_im.im.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.nd.module_im.im.widget.chat_listitem.IChatListItemRead;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The group chats' message list: as the one-to-one list, and each row that shows who read it
 * learns the group's conversation (a group message's read state is counted per member).
 */
public class GroupMessageAdapter extends SDPMessageAdapter {

    private final String mConversationId;

    public GroupMessageAdapter(Activity activity, RecyclerView recyclerView, List<ISDPMessage> messages,
                               IConversation conversation) {
        super(activity, recyclerView, messages, conversation);
        mConversationId = conversation == null ? null : conversation.getConversationId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.itemView instanceof IChatListItemRead) {
            ((IChatListItemRead) holder.itemView).setConversationId(mConversationId);
        }
    }
}
