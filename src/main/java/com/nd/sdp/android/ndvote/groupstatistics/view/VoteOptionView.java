/*
 * Shows a vote's options as tappable text chips in a flow layout and tracks which ones the user
 * picks. setData builds one GroupVoteTextItem per option, styled from five background and marker
 * drawables that the constructor loads by name, and routes taps to itemClick when selection is
 * allowed. itemClick keeps mSelectedList and the marker visibility in step, using single-choice
 * rules for type 0 and multi-choice rules otherwise. setItemEnable greys the unpicked options once
 * the picked count equals the vote's once-max, and callers read the result through
 * getSelectedList.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.GroupVoteTextItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :投票选项顶层view
 */

public class VoteOptionView extends FrameLayout {
    /**
     * Vote last passed to setData; its id decides whether the selection is kept, and its type and
     * once-max drive tap handling.
     */
    private VoteInfo mVoteInfo;
    /**
     * Picked options, kept across setData calls for the same vote id so their markers can be
     * restored, and replaced otherwise.
     */
    private List<VoteItem> mSelectedList;
    private FlowLayout mFlowLayout;

    private boolean mCanSelected;//true 可以选择,显示点击效果,false 不显示任何效果
    private List<Drawable> mBgDrawableList = new ArrayList<>(5);//文字背景选择器drawable
    private List<Drawable> mSelectDrawableList = new ArrayList<>(5);//选择标记drawable
    /**
     * Built in setData in item order, so index i of both lists is the same option; setItemEnable
     * relies on this pairing.
     */
    private List<TextView> mItemTvList;
    private List<ImageView> mItemIvList;

    public VoteOptionView(@NonNull Context context) {
        this(context, null);
    }

    public VoteOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

        String packageName = getContext().getPackageName();
        // Loads the resources with suffixes 1 to 5 by name from the app's package, filling
        // positions 0 to 4 of each list.
        for (int i = 1; i < 6; i++) {
            Drawable bgDrawable = getResources()
                    .getDrawable(getResources()
                            .getIdentifier("ndvote_group_vote_option_btn_selector_" + i, "drawable", packageName));
            mBgDrawableList.add(bgDrawable);

            Drawable selectDrawable = getResources()
                    .getDrawable(getResources()
                            .getIdentifier("ndvote_group_interactive_icon_select_" + i, "drawable", packageName));
            mSelectDrawableList.add(selectDrawable);
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_vote_option, this);
        mFlowLayout = (FlowLayout) findViewById(R.id.flow_layout_text);
    }

    /**
     * Rebuilds all chips from vote; a null vote or one without items leaves the layout empty.
     * isClickable decides whether taps are handled and whether kept picks are redrawn.
     */
    @SuppressWarnings("unchecked")
    public void setData(VoteInfo vote, boolean isClickable) {
        // Cleared before the checks so an empty vote never leaves old chips on screen.
        mFlowLayout.removeAllViews();
        if (vote == null || vote.getItems() == null || vote.getItems().isEmpty()) {
            return;
        }

        //首次设置、切换到其他投票或尚无已选列表时重置已选列表,否则保留已选项用于回显
        if (mVoteInfo == null || !mVoteInfo.getId().equals(vote.getId()) || mSelectedList == null) {
            mSelectedList = new ArrayList<>(5);
        }
        mItemTvList = new ArrayList<>(5);
        mItemIvList = new ArrayList<>(5);
        mVoteInfo = vote;
        mCanSelected = isClickable;
        List<VoteItem> items = vote.getItems();
        for (int i = 0; i < items.size(); i++) {
            GroupVoteTextItem groupVoteTextItem = new GroupVoteTextItem(getContext());
            // Only five drawables exist, so for a vote with more than five items they repeat in
            // turn.
            groupVoteTextItem.mTvTitle.setBackground(mBgDrawableList.get(i % mBgDrawableList.size()));
            // Example: the seventh item (index 6) takes position 1, the resources ending in _2.
            groupVoteTextItem.mIvSelected.setImageDrawable(mSelectDrawableList.get(i % mSelectDrawableList.size()));

            mItemTvList.add(groupVoteTextItem.mTvTitle);
            mItemIvList.add(groupVoteTextItem.mIvSelected);
            groupVoteTextItem.setVoteItem(items.get(i));
            mFlowLayout.addView(groupVoteTextItem);

            if (mCanSelected) {
                groupVoteTextItem.setTextClick((voteItem, ivSelected)->
                        itemClick(voteItem, ivSelected));
                // Restores the marker for options already in the kept selection, matching by item
                // id.
                for (VoteItem seItem : mSelectedList) {
                    if (items.get(i).getItemId() == seItem.getItemId()) {
                        groupVoteTextItem.mIvSelected.setVisibility(VISIBLE);
                        break;
                    }
                }
                //多选投票
                if (mVoteInfo.getVoteType() == 1) {
                    // Runs once per chip over the chips added so far, so by the end of the loop
                    // every unpicked chip is disabled if the kept picks already fill the limit.
                    setItemEnable();
                }
            }
        }
    }

    /**
     * Toggles one option's pick, using marker visibility to tell whether it is picked now. Taps
     * are ignored when selection is off.
     */
    private void itemClick(VoteItem voteItem, ImageView ivSelected) {
        if (ivSelected == null || !mCanSelected) {
            return;
        }
        //单选投票
        if (mVoteInfo.getVoteType() == 0) {
            // Single choice: tapping the picked option unpicks it, and tapping another hides every
            // other marker and makes that option the only pick.
            if (ivSelected.getVisibility() == View.VISIBLE) {
                ivSelected.setVisibility(View.GONE);
                if (mSelectedList.contains(voteItem)) {
                    mSelectedList.remove(voteItem);
                }
            } else {
                for (ImageView iv : mItemIvList) {
                    if (!iv.equals(ivSelected)) {
                        iv.setVisibility(View.GONE);
                    }
                }
                mSelectedList.clear();
                ivSelected.setVisibility(View.VISIBLE);
                mSelectedList.add(voteItem);
            }
        } else {
            // Multiple choice: unpicking always frees a slot, so all chips are re-enabled, while
            // picking may reach the limit and lock the rest. Example: with once-max 2, picking A
            // and B greys C, and unpicking B enables every chip again.
            if (ivSelected.getVisibility() == View.VISIBLE) {
                ivSelected.setVisibility(View.GONE);
                if (mSelectedList.contains(voteItem)) {
                    mSelectedList.remove(voteItem);
                }
                for (TextView item : mItemTvList) {
                    item.setEnabled(true);
                }
            } else {
                ivSelected.setVisibility(View.VISIBLE);
                if (!mSelectedList.contains(voteItem)) {
                    mSelectedList.add(voteItem);
                }
                setItemEnable();
            }
        }
    }

    /**
     * 投票数达到上限,未选中文字置灰,不可点击.上限可能是1
     */
    private void setItemEnable() {
        int maxCount = mVoteInfo.getOnceMax();
        // Uses equality, so the lock applies exactly at the limit; with a limit of 1, a single
        // pick greys every other option.
        if (mSelectedList.size() == maxCount) {
            for (int i = 0; i < mItemIvList.size(); i++) {
                ImageView itemView = mItemIvList.get(i);
                if (itemView.getVisibility() == View.GONE) {
                    mItemTvList.get(i).setEnabled(false);
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public List<VoteItem> getSelectedList() {
        return mSelectedList;
    }

    /**
     * 点击监听器
     */
    public interface OnItemClickListener {
        /**
         * 选中或取消选中
         */
        void onClick(VoteItem voteItem, ImageView ivSelected);
    }
}
