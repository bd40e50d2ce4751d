package com.nd.android.sdp.common.photopicker.event;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Long-press drag of a sortable photo list in any direction: each step goes to
 * {@link CallbackItemTouch#itemTouchOnMove}; a {@link CallbackItemTouchV2} also hears where a drag
 * starts and where it ends.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final CallbackItemTouch mCallback;
    private int mStartPosition = -1;

    public ItemTouchHelperCallback(CallbackItemTouch callback) {
        mCallback = callback;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mCallback.itemTouchOnMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // no swipe
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            mStartPosition = viewHolder.getAdapterPosition();
            if (mCallback instanceof CallbackItemTouchV2) {
                ((CallbackItemTouchV2) mCallback).itemTouchOnSelect(mStartPosition, viewHolder);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mCallback instanceof CallbackItemTouchV2) {
            ((CallbackItemTouchV2) mCallback).itemTouchOnStop(mStartPosition, viewHolder.getAdapterPosition());
        }
        mStartPosition = -1;
    }
}
