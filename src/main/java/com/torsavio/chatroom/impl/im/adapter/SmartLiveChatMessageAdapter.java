package com.torsavio.chatroom.impl.im.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.bean.LimitList;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.im.holder.SmartLiveBoxItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveNewRewardItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveNotifyItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveRedPacketItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveRewardItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveTextItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveVipBarrageItemHolder;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The live chat-room message list, backed directly by the presenter's LimitList (the presenter
 * changes it and notifies). The view type is CustomMessageFactory's message kind; every kind is
 * drawn by a SmartLiveTextItemView inside the holder of that kind.
 */
public class SmartLiveChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mActivity;
    private final LimitList<ISDPMessage> mMessages;
    private final ChatFragmentAttr mAttr;
    private final CustomMessageFactory mFactory;

    public SmartLiveChatMessageAdapter(Activity activity, LimitList<ISDPMessage> messages, ChatFragmentAttr attr) {
        mActivity = activity;
        mMessages = messages == null ? new LimitList<ISDPMessage>(0) : messages;
        mAttr = attr;
        mFactory = new CustomMessageFactory(activity);
    }

    public ISDPMessage getItem(int position) {
        return position >= 0 && position < mMessages.size() ? mMessages.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mFactory.getCustomType(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SmartLiveTextItemView view = new SmartLiveTextItemView(parent.getContext());
        switch (viewType) {
            case CustomMessageFactory.REWARD:
                return new SmartLiveRewardItemHolder(view);
            case CustomMessageFactory.NETWORK:
                return new SmartLiveNotifyItemHolder(view);
            case CustomMessageFactory.NEW_REWARD:
                return new SmartLiveNewRewardItemHolder(view);
            case CustomMessageFactory.VIP_BARRAGE:
                return new SmartLiveVipBarrageItemHolder(view);
            case CustomMessageFactory.REDPACKET:
                return new SmartLiveRedPacketItemHolder(view);
            case CustomMessageFactory.BOX:
                return new SmartLiveBoxItemHolder(view);
            default:
                return new SmartLiveTextItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof SmartLiveTextItemView) {
            ((SmartLiveTextItemView) holder.itemView).bind(getItem(position), mFactory, mAttr,
                    mAttr == null ? null : mAttr.getNickNamePrefix());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.itemView instanceof SmartLiveTextItemView) {
            ((SmartLiveTextItemView) holder.itemView).destroy();
        }
    }

    /**
     * Redraws everything (back from pause, names may have been resolved meanwhile).
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The chat room shows no "loading more" row; kept for the shared chat presenter.
     */
    public void removeMoreProgressBar() {
    }

    /**
     * The chat room has no long-press menu; kept for the shared chat presenter.
     */
    public void clearLongClickDialog() {
    }

    public Activity getActivity() {
        return mActivity;
    }
}
