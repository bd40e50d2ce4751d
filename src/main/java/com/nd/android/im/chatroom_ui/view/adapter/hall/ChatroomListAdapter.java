/*
 * Lays out the chatroom list as one full-width first row, then two-column rows, then a load-state
 * footer once the list is long enough. Positions map straight onto the items list, so row n shows
 * items.get(n), and the footer sits one past the last room. Views are built with the category
 * known at creation and rebound with the current one. Room views that are recycled stop listening
 * for room changes.
 */
package com.nd.android.im.chatroom_ui.view.adapter.hall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.common.list.ListStates;
import com.nd.android.im.chatroom_ui.view.adapter.BaseRoomAdapter;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemBaseView;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemDoubleView;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemFooterView;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemSingleView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ChatroomListAdapter extends BaseRoomAdapter<IChatRoom> {
    private static final int ITEM_VIEW_TYPE_SINGLE = 0;
    private static final int ITEM_VIEW_TYPE_DOUBLE = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;
    /**
     * The last load state shown by the footer; setting it redraws the whole list.
     */
    private ListStates.LoadState footerState = ListStates.LoadState.NORMAL;

    public ChatroomListAdapter(@NonNull Context context) {
        super(context);
        if (ImAppFix.class == null)
            System.out.println(ImAppFix.class);
    }

    public void setFooterState(@NonNull ListStates.LoadState newState) {
        footerState = newState;
        notifyDataSetChanged();
    }

    public ListStates.LoadState getFooterState() {
        return footerState;
    }

    /**
     * With 25 rooms the count is 26, so only position 25 counts as the footer; with fewer than 20
     * rooms no position does.
     */
    public boolean isFooterPosition(int adapterPosition) {
        return getFooterCount() != 0 && adapterPosition >= getItemCount() - getFooterCount();
    }

    /**
     * With 25 rooms, position 0 is single, positions 1 through 24 are double and 25 is the footer.
     * With 5 rooms there is no footer, and positions 1 through 4 are double.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            //第一行是单行
            type = ITEM_VIEW_TYPE_SINGLE;
        } else if (position < getItemCount() - getFooterCount()) {
            //中间是双列
            type = ITEM_VIEW_TYPE_DOUBLE;
        } else {
            //尾部是footer view
            type = ITEM_VIEW_TYPE_FOOTER;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Unknown view types fall through to the two-column view.
        switch (viewType) {
            case ITEM_VIEW_TYPE_SINGLE:
                ChatroomListItemSingleView singleView = new ChatroomListItemSingleView(context, category);
                vh = new ItemViewHolder(singleView);
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                ChatroomListItemFooterView footer = new ChatroomListItemFooterView(context);
                vh = new FooterViewHolder(footer);
                break;
            case ITEM_VIEW_TYPE_DOUBLE:
            default:
                ChatroomListItemDoubleView doubleView = new ChatroomListItemDoubleView(context, category);
                vh = new ItemViewHolder(doubleView);
                break;

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Item holders index items directly by position, which works because the footer is always
        // last and is never an item holder.
        if (holder instanceof ItemViewHolder) {
            IChatRoom item = items.get(position);
            ChatroomListItemBaseView child = (ChatroomListItemBaseView) holder.itemView;
            // Binding passes the current category, which setItems or addItems may have changed
            // since the view was created.
            child.bindRoom(category, item);
        } else if (holder instanceof FooterViewHolder) {
            ChatroomListItemFooterView footer = (ChatroomListItemFooterView) holder.itemView;
            // The footer always shows the latest state set through setFooterState.
            footer.setState(footerState);
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getFooterCount();
    }

    // the footer is only shown once at least 20 rooms are listed
    private int getFooterCount() {
        int count = items == null ? 0 : items.size();
        return count < 20 ? 0 : 1;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Room views are released from room-change updates when they are recycled; the footer is
        // not a room view and is skipped.
        if (holder != null && holder.itemView instanceof ChatroomListItemBaseView) {
            ((ChatroomListItemBaseView) holder.itemView).unsubscribeRoomChanges();
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
            if (ImAppFix.class == null)
                System.out.println(ImAppFix.class);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
            if (ImAppFix.class == null)
                System.out.println(ImAppFix.class);
        }
    }
}
