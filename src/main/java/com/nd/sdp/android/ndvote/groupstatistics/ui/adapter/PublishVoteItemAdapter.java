/*
 * Edits the option list of a new vote. The options are kept in a MutableLiveData that the caller
 * passes to setItems, and setItems must run before binding. mData is a working copy of that list
 * with a trailing "add" placeholder, identified by EMPTY_ADD_ITEM_ID, while fewer than MAX_COUNT
 * options exist. Each edit, add, delete or image change writes a new list without the placeholder
 * back to the LiveData. Picking an image takes two steps: a tap stores the row in mCurrentIndex
 * and calls the listener, and the caller later delivers the result through updateImage.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.module.votepublish.view.VoteTextWatcher;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvote.view.RoundImageView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建投票的适配器.
 */

public class PublishVoteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ADD = 2;
    private static final int MAX_COUNT = 5;
    public static final int DEFAULT_MIN_COUNT = 3;
    public static final int EMPTY_ADD_ITEM_ID = -99;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<VoteItem> mData;
    private boolean mIsVoteTypeText;
    /**
     * The option row that is waiting for a picked image; -1 means none is pending.
     */
    private int mCurrentIndex;
    private MutableLiveData<List<VoteItem>> mListMutableLiveData;
    private VoteItem mAddItem;
    private PublishVoteImageClickListener mImageClickListener;

    public PublishVoteItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setVoteTypeText(boolean isVoteTypeText) {
        mIsVoteTypeText = isVoteTypeText;
        notifyDataSetChanged();
    }

    public void setImageClickListener(PublishVoteImageClickListener imageClickListener) {
        mImageClickListener = imageClickListener;
    }

    public void updateImage(String metaId) {
        // The pending index is consumed only once, so a second updateImage call with no new tap
        // changes nothing.
        if (mCurrentIndex != -1) {
            mData.get(mCurrentIndex).setDentryId(metaId);
            notifyItemChanged(mCurrentIndex);
            updateLiveData();
            mCurrentIndex = -1;
        }
    }

    public void setItems(MutableLiveData<List<VoteItem>> listMutableLiveData) {
        mListMutableLiveData = listMutableLiveData;
        // When the LiveData is still empty it is seeded with DEFAULT_MIN_COUNT blank options.
        if (listMutableLiveData.getValue() == null) {
            List<VoteItem> voteItemList = new ArrayList<>(DEFAULT_MIN_COUNT);
            for (int i = 0; i < DEFAULT_MIN_COUNT; i++) {
                VoteItem voteItem = new VoteItem();
                voteItemList.add(voteItem);
            }
            listMutableLiveData.setValue(voteItemList);
        }
        mAddItem = new VoteItem();
        mAddItem.setItemId(EMPTY_ADD_ITEM_ID);
        // This is a copy, so adding the placeholder never touches the list held by the LiveData.
        mData = new ArrayList<>(listMutableLiveData.getValue());

        // Example: with 3 options, mData holds 4 rows (3 options and the add row). With 5 options
        // there is no add row.
        if (listMutableLiveData.getValue().size() < MAX_COUNT) {
            mData.add(mAddItem);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ADD) {
            View view = mInflater.inflate(R.layout.ndvote_group_publish_vote_item_add, parent, false);
            AddViewHolder viewHolder = new AddViewHolder(view);
            holder = viewHolder;
        } else {
            View view = mInflater.inflate(R.layout.ndvote_group_publish_vote_item, parent, false);

            final VoteItemViewHolder viewHolder = new VoteItemViewHolder(view);
            viewHolder.etVoteItem.addTextChangedListener(new VoteTextWatcher(viewHolder.etVoteItem,
                    0, editable -> {
                        // The row position is read from the tag when the text changes, not
                        // captured when the holder is created, because holders are recycled for
                        // other rows. The size check skips tags that point past the current data.
                        Object tag = viewHolder.etVoteItem.getTag();
                        if (tag instanceof Integer) {
                            int position = (int) tag;
                            if (position < mData.size()) {
                                if (!TextUtils.isEmpty(editable.toString())) {
                                    mData.get(position).setItemText(editable.toString());
                                } else {
                                    mData.get(position).setItemText("");
                                }
                                // itemChar is kept equal to itemText after every edit.
                                mData.get(position).setItemChar(mData.get(position).getItemText());
                                updateLiveData();
                            }
                        }
                    }));
            holder = viewHolder;
        }
        return holder;
    }

    private void addItem() {
        // The placeholder is taken off, the new option appended, and the placeholder re-added only
        // while under the limit. Example: 4 options and the add row become 5 options and no add
        // row.
        if (mData.contains(mAddItem)) {
            mData.remove(mAddItem);
        }
        VoteItem item = new VoteItem();
        mData.add(item);
        if (mData.size() < MAX_COUNT) {
            mData.add(mAddItem);
        }
        notifyDataSetChanged();
        updateLiveData();
    }

    private void removeItem(int position) {
        mData.remove(position);
        // The position comes from the lambda set when the row was bound. The full rebind refreshes
        // these lambdas, so each one matches its row again. Removing one of 5 options brings back
        // the add row.
        if (mData.size() < MAX_COUNT && !mData.contains(mAddItem)) {
            mData.add(mAddItem);
        }
        notifyDataSetChanged();
        updateLiveData();
    }

    private void updateLiveData() {
        if (mData.contains(mAddItem)) {
            // The placeholder is always the last element, so dropping the last element removes it.
            mListMutableLiveData.setValue(new ArrayList<>(mData.subList(0, mData.size() - 1)));
        } else {
            mListMutableLiveData.setValue(new ArrayList<>(mData));
        }
    }

    private boolean unDeleteAble() {
        // Delete buttons are hidden when the add row is present and there are at most
        // DEFAULT_MIN_COUNT options. Example: 3 options plus the add row gives 4 - 1 = 3, so they
        // are hidden. With 5 options and no add row, deleting is allowed.
        return mData.contains(mAddItem) && mData.size() - 1 <= DEFAULT_MIN_COUNT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VoteItem item = mData.get(position);
        if (getItemViewType(position) == TYPE_ADD) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            // getItemCount includes the add row, so this gives how many options can still be
            // added. With 4 options: 5 + 1 - 5 = 1.
            viewHolder.tvAdd.setText(mContext.getResources().getString(R.string.ndvote_group_publish_add_item,
                    MAX_COUNT + 1 - getItemCount()));
            viewHolder.tvAdd.setOnClickListener(v -> addItem());
        } else {
            VoteItemViewHolder viewHolder = (VoteItemViewHolder) holder;
            // The tag tells the text watcher which row this EditText is showing right now.
            viewHolder.etVoteItem.setTag(position);
            viewHolder.etVoteItem.setHint(mContext.getString(R.string.ndvote_group_publish_item_hint, position + 1));
            viewHolder.etVoteItem.setText(item.getItemText());
            if (unDeleteAble()) {
                viewHolder.ivDelete.setVisibility(View.GONE);
            } else {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
            }

            viewHolder.ivDelete.setOnClickListener(v -> removeItem(position));

            // In text-only mode the image is hidden and gets no click handler.
            if (mIsVoteTypeText) {
                viewHolder.ivImage.setVisibility(View.GONE);
            } else {
                viewHolder.ivImage.setVisibility(View.VISIBLE);
                ImageUtil.displayPublishImage(item.getDentryId(), viewHolder.ivImage);
                viewHolder.ivImage.setOnClickListener(v -> imageClickListener(position));
            }

        }
    }

    private void imageClickListener(int position) {
        if (mImageClickListener != null) {
            // The index is recorded only when a listener exists, because otherwise nothing would
            // ever call updateImage.
            mCurrentIndex = position;
            mImageClickListener.onImageClick();
        }
    }

    @Override
    public int getItemViewType(int position) {
        VoteItem item = mData.get(position);
        // The row type depends only on the id, so any item carrying EMPTY_ADD_ITEM_ID is drawn as
        // the add row.
        return item.getItemId() == EMPTY_ADD_ITEM_ID ? TYPE_ADD : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VoteItemViewHolder extends RecyclerView.ViewHolder {

        EditText etVoteItem;
        ImageView ivDelete;
        RoundImageView ivImage;

        VoteItemViewHolder(View itemView) {
            super(itemView);
            etVoteItem = itemView.findViewById(R.id.group_publish_list_item_text);
            ivDelete = itemView.findViewById(R.id.group_publish_list_item_del_item);
            ivImage = itemView.findViewById(R.id.iv_vote_image);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        TextView tvAdd;

        AddViewHolder(View itemView) {
            super(itemView);
            tvAdd = itemView.findViewById(R.id.group_publish_list_item_add);
        }
    }
}
