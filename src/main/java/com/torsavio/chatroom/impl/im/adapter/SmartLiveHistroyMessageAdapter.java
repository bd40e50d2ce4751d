package com.torsavio.chatroom.impl.im.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.im.holder.SmartLiveTextItemHolder;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * History of a chat room, loaded page by page. In a live room (olderPagesFirst true) each page
 * holds older messages and goes in front of what is shown; in a replay the pages come in time
 * order and are appended.
 */
public class SmartLiveHistroyMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ISDPMessage> mMessages;
    private final ChatFragmentAttr mAttr;
    private final CustomMessageFactory mFactory;
    private final boolean mOlderPagesFirst;

    public SmartLiveHistroyMessageAdapter(Activity activity, List<ISDPMessage> messages, ChatFragmentAttr attr,
                                          boolean olderPagesFirst) {
        mMessages = messages == null ? new ArrayList<ISDPMessage>() : messages;
        mAttr = attr;
        mFactory = new CustomMessageFactory(activity);
        mOlderPagesFirst = olderPagesFirst;
    }

    public void addData(List<ISDPMessage> page) {
        if (page == null || page.isEmpty()) {
            return;
        }
        if (mOlderPagesFirst) {
            mMessages.addAll(0, page);
            notifyItemRangeInserted(0, page.size());
        } else {
            int start = mMessages.size();
            mMessages.addAll(page);
            notifyItemRangeInserted(start, page.size());
        }
    }

    public int getDataSize() {
        return mMessages.size();
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartLiveTextItemHolder(new SmartLiveTextItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SmartLiveTextItemView) holder.itemView).bind(mMessages.get(position), mFactory, mAttr,
                mAttr == null ? null : mAttr.getNickNamePrefix());
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((SmartLiveTextItemView) holder.itemView).destroy();
    }
}
