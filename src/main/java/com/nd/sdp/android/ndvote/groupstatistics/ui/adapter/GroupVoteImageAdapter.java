/*
 * Shows the options of a group vote as equal-sized square images in one row, each with a caption
 * and a checkbox, and records what the user ticks in a selection list owned by the caller.
 * setItemList supplies the vote, the row width and that shared list, and must be called before the
 * list is bound, because the item list and cell size are only set there. Each checkbox change
 * edits the shared list and then rebinds every cell, so the enabled and checked states always
 * follow the current selection.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.List;

/**
 * 群统计.
 */

public class GroupVoteImageAdapter extends RecyclerView.Adapter<GroupVoteImageAdapter.ItemViewHolder> {

    private List<VoteItem> mItemList;
    private List<VoteItem> mSelectedList;
    private VoteInfo mVoteInfo;
    private int mItemSize;
    private boolean mCanSelected;
    private Context mContext;

    public void setItemList(Context context, VoteInfo voteInfo, boolean canSelected, int width,
            @NonNull List<VoteItem> selectedList) {
        mVoteInfo = voteInfo;
        mCanSelected = canSelected;
        mItemList = voteInfo.getItems();
        mSelectedList = selectedList;
        int size = getItemCount();
        int space = context.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_vote_image_space);
        // The row width is split evenly after taking out the gaps between cells: with width 1000,
        // space 20 and 3 items, the size is (1000 - 2 * 20) / 3 = 320 pixels.
        mItemSize = (width - (size - 1) * space) / size;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here because the image click handler needs it to open the full
        // image.
        mContext = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ndvote_item_group_vote_image, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final VoteItem item = mItemList.get(position);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.mImageView.getLayoutParams();
        lp.height = mItemSize;
        lp.width = mItemSize;
        holder.mImageView.setLayoutParams(lp);
        ImageUtil.displayIconByDentryId(item.getDentryId(), holder.mImageView);
        holder.mImageView.setOnClickListener(v -> GroupUtil.showImage(mContext, item.getDentryId()));
        holder.mTextView.setText(item.getItemText());
        if (mCanSelected) {
            holder.mCheckBox.setEnabled(true);
            // For vote type 1, once the shared list holds getOnceMax items, boxes of unselected
            // items are disabled so no more can be added. Boxes of selected items stay enabled so
            // they can still be unticked.
            if (mVoteInfo.getVoteType() == 1 && mSelectedList.size() == mVoteInfo.getOnceMax() && !mSelectedList.contains
                    (item)) {
                holder.mCheckBox.setEnabled(false);
            }
            // The listener is removed before the state is reset, so a listener left over from the
            // item this recycled holder showed before cannot fire and change the selection.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(false);
            // The checked state is matched by item id, not by object identity.
            for (VoteItem i : mSelectedList) {
                if (i.getItemId() == item.getItemId()) {
                    holder.mCheckBox.setChecked(true);
                    break;
                }
            }
            holder.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Vote type 0 keeps at most one selection: the list is cleared on every change,
                // and the item is added back only when it is checked.
                if (mVoteInfo.getVoteType() == 0) {
                    mSelectedList.clear();
                    if (isChecked) {
                        mSelectedList.add(item);
                    }
                } else {
                    if (!isChecked) {
                        mSelectedList.remove(item);
                    } else {
                        mSelectedList.add(item);
                    }

                }
                // Every cell is rebound, not just this one, so the limit check above disables or
                // re-enables all the other boxes.
                notifyDataSetChanged();
            });
        } else {
            // When selection is off, each box is disabled and its checked state is left as it was.
            holder.mCheckBox.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private TextView mTextView;
        private CheckBox mCheckBox;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_gs_vote_image);
            mTextView = itemView.findViewById(R.id.tv_gs_vote_title);
            mCheckBox = itemView.findViewById(R.id.cb_gs_vote_image_select);
        }
    }
}
