package com.nd.module_im.im.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.module_im.im.util.ChatAdapterUtil;
import com.nd.module_im.im.widget.ChatHeadClickListener;
import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The history page's message list (ChatFragment_HistoryOld): the rows of the chat's message view
 * factory; with a selection given (the history opened to pick messages) every row is checkable and
 * the checked messages are the selection.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<ISDPMessage> mMessages = new ArrayList<>();
    private final List<ISDPMessage> mSelectedMessages = new ArrayList<>();
    private final boolean mSelectable;
    private Fragment mChatFragment;

    public ChatMessageAdapter(Context context, List<ISDPMessage> messages) {
        this(context, messages, null);
    }

    public ChatMessageAdapter(Context context, List<ISDPMessage> messages, List<ISDPMessage> selectedMessages) {
        mContext = context;
        if (messages != null) {
            mMessages.addAll(messages);
        }
        mSelectable = selectedMessages != null;
        if (selectedMessages != null) {
            mSelectedMessages.addAll(selectedMessages);
        }
    }

    public void setChatFragment(Fragment chatFragment) {
        mChatFragment = chatFragment;
    }

    public List<ISDPMessage> getMessages() {
        return mMessages;
    }

    public void addMessages(List<ISDPMessage> messages) {
        mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    public void insertMessages(int position, List<ISDPMessage> messages) {
        mMessages.addAll(position, messages);
        notifyDataSetChanged();
    }

    public void removeMessage(ISDPMessage message) {
        int index = mMessages.indexOf(message);
        if (index >= 0) {
            mMessages.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void clearMessages() {
        mMessages.clear();
        notifyDataSetChanged();
    }

    public void updateItem(long msgId) {
        for (int i = 0, size = mMessages.size(); i < size; i++) {
            if (mMessages.get(i).getMsgId() == msgId) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    public List<ISDPMessage> getSelectedMessages() {
        return new ArrayList<>(mSelectedMessages);
    }

    public void setSelectedMessages(List<ISDPMessage> selectedMessages) {
        mSelectedMessages.clear();
        mSelectedMessages.addAll(selectedMessages);
        notifyDataSetChanged();
    }

    private boolean isSelected(ISDPMessage message) {
        for (ISDPMessage selected : mSelectedMessages) {
            if (selected.getMsgId() == message.getMsgId()) {
                return true;
            }
        }
        return false;
    }

    private void unselect(ISDPMessage message) {
        for (int i = mSelectedMessages.size() - 1; i >= 0; i--) {
            if (mSelectedMessages.get(i).getMsgId() == message.getMsgId()) {
                mSelectedMessages.remove(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ChatAdapterUtil.encodeType(mMessages.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int type = ChatAdapterUtil.decodeType(viewType);
        View view = MessageViewFactory.instance.createView(mContext, Math.abs(type), type > 0);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ISDPMessage message = mMessages.get(position);
        View view = holder.itemView;
        if (view instanceof IChatListItemView) {
            ((IChatListItemView) view).setData(message);
        }
        if (view instanceof ChatItemView) {
            ((ChatItemView) view).setHeadClickListener(new ChatHeadClickListener());
        }
        if (mSelectable && view instanceof CheckableChatItem) {
            ((CheckableChatItem) view).setMultiCheck(true, mSelectListener);
            ((CheckableChatItem) view).setChecked(isSelected(message));
        }
    }

    private final MultiCheckListener mSelectListener = new MultiCheckListener() {
        @Override
        public void openMultiCheck() {
        }

        @Override
        public void check(ISDPMessage sdpMessage) {
            if (!isSelected(sdpMessage)) {
                mSelectedMessages.add(sdpMessage);
            }
        }

        @Override
        public void unCheck(ISDPMessage sdpMessage) {
            unselect(sdpMessage);
        }
    };
}
