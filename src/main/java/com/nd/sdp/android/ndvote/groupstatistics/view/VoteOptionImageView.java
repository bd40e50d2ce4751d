/*
 * A frame that inflates a layout holding a RecyclerView and shows a vote's items in a grid whose
 * column count equals the item count, which puts every item on one row. setData rebuilds the
 * layout manager and spacing on each call and reuses a single adapter. The list of selected items
 * lives across rebinds of the same vote id. The same list object goes to the adapter and is
 * returned by getSelectedList, so that getter gives null until setData has been called with a vote
 * that has items.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.GroupVoteImageAdapter;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class VoteOptionImageView extends FrameLayout {

    private RecyclerView mRecyclerView;
    private GroupVoteImageAdapter mAdapter;
    private GridSpacingItemDecoration mItemDecoration;
    private VoteInfo mVoteInfo;
    private List<VoteItem> mSelectedList;

    public VoteOptionImageView(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public VoteOptionImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteOptionImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView () {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_vote_image_option, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_group_vote_image);
        //取消局部刷新的动画
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        mAdapter = new GroupVoteImageAdapter();
    }

    /**
     * 绑定投票类型数据
     *
     * @param vote          vote数据
     * @param canSelected   该投票是否可选
     */
    public void setData(VoteInfo vote, boolean canSelected, int width) {
        // An empty or missing vote only hides the grid, and the previous vote and selection are
        // kept.
        if (vote == null || vote.getItems() == null || vote.getItems().isEmpty()) {
            mRecyclerView.setVisibility(GONE);
            return;
        }

        // The selection starts fresh on the first bind or when the id changes. Rebinding the same
        // vote keeps earlier picks. vote.getId() must be non-null here.
        if (mVoteInfo == null || !vote.getId().equals(mVoteInfo.getId()) || mSelectedList == null) {
            mSelectedList = new ArrayList<>(5);
        }

        mVoteInfo = vote;

        List<VoteItem> voteItems = vote.getItems();

        int itemCount = voteItems.size();

        mRecyclerView.setVisibility(VISIBLE);

        // For example, three items give three columns, so they fill a single row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), itemCount));
        // The old decoration is removed first so that spacing does not stack up across rebinds.
        if (mItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = new GridSpacingItemDecoration(itemCount, getContext().getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_vote_image_space), false);
        mRecyclerView.addItemDecoration(mItemDecoration);
        // The adapter is given the same list object that getSelectedList returns.
        mAdapter.setItemList(getContext(), vote, canSelected, width, mSelectedList);
        mRecyclerView.setAdapter(mAdapter);
    }

    public List<VoteItem> getSelectedList() {
        return mSelectedList;
    }

}
