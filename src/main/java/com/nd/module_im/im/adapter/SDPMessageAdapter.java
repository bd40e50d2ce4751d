package com.nd.module_im.im.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.im.util.ChatAdapterUtil;
import com.nd.module_im.im.widget.ChatHeadClickListener;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.PopMenuMsgLongClickAdapter;
import com.nd.module_im.viewInterface.chat.longClick.template.DefaultMessageLongClickMenuTemplate;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The chat's message list: position 0 holds the "loading earlier messages" bar, the messages
 * follow (position = index in the list + 1). A row is made by {@link MessageViewFactory} for the
 * message's kind; a long press on it opens the message's menu; in multi-select mode the rows show
 * check boxes.
 */
public class SDPMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    /** The extra value that marks a message checked in multi-select mode. */
    private static final String CHECKED = "checked";

    private final Activity mActivity;
    private final RecyclerView mRecyclerView;
    private final List<ISDPMessage> mMessages;
    private final PopMenuMsgLongClickAdapter mLongClickMenu = new PopMenuMsgLongClickAdapter();

    private MultiCheckListener mMultiCheckCallback;
    private ChatItemView_Audio.OnAudioClick mOnAudioClick;
    private IChatItemHeadLongClick mChatItemHeadLongClick;
    private boolean mMultiCheck;
    private boolean mIsOnZoom;
    private boolean mShowMoreProgress = true;
    private int mLastTouchX;
    private int mLastTouchY;

    public SDPMessageAdapter(Activity activity, RecyclerView recyclerView, List<ISDPMessage> messages,
                             IConversation conversation) {
        mActivity = activity;
        mRecyclerView = recyclerView;
        mMessages = messages;
        // the press point places the long-press menu
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mLastTouchX = (int) e.getRawX();
                    mLastTouchY = (int) e.getRawY();
                }
                return false;
            }
        });
    }

    public List<ISDPMessage> getData() {
        return mMessages;
    }

    @Override
    public int getItemCount() {
        return mMessages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return ChatAdapterUtil.encodeType(mMessages.get(position - 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            FrameLayout header = new FrameLayout(mActivity);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressBar = new ProgressBar(mActivity);
            header.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new HeaderHolder(header, progressBar);
        }
        int type = ChatAdapterUtil.decodeType(viewType);
        View view = MessageViewFactory.instance.createView(mActivity, Math.abs(type), type > 0);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).progressBar.setVisibility(mShowMoreProgress ? View.VISIBLE : View.GONE);
            return;
        }
        final ISDPMessage message = mMessages.get(position - 1);
        View view = holder.itemView;
        if (view instanceof IChatListItemView) {
            ((IChatListItemView) view).setData(message);
        }
        if (view instanceof ChatItemView) {
            final ChatItemView chatItemView = (ChatItemView) view;
            chatItemView.setChatItemHeadLongClick(mChatItemHeadLongClick);
            chatItemView.setHeadClickListener(new ChatHeadClickListener());
            chatItemView.setLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return showLongClickMenu(chatItemView);
                }
            });
        }
        if (view instanceof CheckableChatItem) {
            ((CheckableChatItem) view).setMultiCheck(mMultiCheck, mMultiCheckCallback);
            ((CheckableChatItem) view).setChecked(message.getExtraValue(CHECKED) != null);
        }
        if (view instanceof ChatItemView_Audio) {
            ((ChatItemView_Audio) view).setOnAudioClick(mOnAudioClick);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.itemView instanceof IChatListItemView) {
            ((IChatListItemView) holder.itemView).destroy();
        }
    }

    /**
     * Opens the long-press menu of a row, unless the list is being zoomed or is in multi-select
     * mode.
     */
    private boolean showLongClickMenu(ChatItemView chatItemView) {
        if (mIsOnZoom || mMultiCheck || chatItemView.getData() == null) {
            return false;
        }
        List<IChatListLongClickMenu> menus = chatItemView.getLongClickMenus(new DefaultMessageLongClickMenuTemplate());
        Dialog dialog = mLongClickMenu.showLongClickMenus(mActivity, chatItemView.getData(), menus,
                mMultiCheckCallback, mLastTouchX, mLastTouchY);
        return dialog != null;
    }

    /**
     * Closes the long-press menu when it was opened for the message (the message is gone).
     */
    public void clearLongClickDialog(ISDPMessage message) {
        if (message != null && message.equals(mLongClickMenu.getCurrRelationMsg()) && mLongClickMenu.isDialogShowing()) {
            mLongClickMenu.dismissDialog();
        }
    }

    /**
     * Hides the "loading earlier messages" bar: no earlier message is left, or loading failed.
     *
     * @param hasMessages whether the list shows messages (the bar's place then stays empty)
     */
    public void removeMoreProgressBar(boolean hasMessages) {
        if (mShowMoreProgress) {
            mShowMoreProgress = false;
            notifyItemChanged(0);
        }
    }

    /** Redraws the row of the message with the id. */
    public void onItemUpdate(long msgId) {
        for (int i = 0, size = mMessages.size(); i < size; i++) {
            if (mMessages.get(i).getMsgId() == msgId) {
                notifyItemChanged(i + 1);
                return;
            }
        }
    }

    /** The font size changed: rows are made anew (the view types carry the font level). */
    public void onFontSizeChange() {
        mRecyclerView.getRecycledViewPool().clear();
        notifyDataSetChanged();
    }

    /** While two fingers zoom the list, a long press opens no menu. */
    public void setIsOnZoom(boolean isOnZoom) {
        mIsOnZoom = isOnZoom;
    }

    public void setMultiCheck(boolean multiCheck) {
        if (mMultiCheck == multiCheck) {
            return;
        }
        mMultiCheck = multiCheck;
        if (!multiCheck) {
            for (ISDPMessage message : mMessages) {
                message.removeExtraValue(CHECKED, false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean getMultiCheck() {
        return mMultiCheck;
    }

    public void setMultiCheckCallback(MultiCheckListener multiCheckCallback) {
        mMultiCheckCallback = multiCheckCallback;
    }

    public void setOnAudioClick(ChatItemView_Audio.OnAudioClick onAudioClick) {
        mOnAudioClick = onAudioClick;
    }

    public void setChatItemHeadLongClick(IChatItemHeadLongClick chatItemHeadLongClick) {
        mChatItemHeadLongClick = chatItemHeadLongClick;
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;

        HeaderHolder(View itemView, ProgressBar progressBar) {
            super(itemView);
            this.progressBar = progressBar;
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        MessageHolder(View itemView) {
            super(itemView);
        }
    }
}
