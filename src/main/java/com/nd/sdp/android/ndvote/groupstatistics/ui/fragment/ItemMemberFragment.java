/*
 * Shows the members who voted for one vote option in a five-column grid, loaded in pages of 50.
 * newInstance stores the option id in the arguments, where setArguments reads it; onCreateView
 * builds the views once and starts observing two LiveData sources. Each new vote info requests the
 * first page, and scrolling near the end asks onLoadMore for the next one. Every response goes
 * through onBindMember, which replaces or extends the adapter list and sets mRecycleViewStatus,
 * the flag that decides whether another page may be requested.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.recyclelist.adapter.MultiTypeAdapter;
import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.ItemMemberViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupDetailViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.ItemMemberViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.view.NestScrollViewScrollListener;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项投票成员列表
 */
public class ItemMemberFragment extends BasicFragment {
    /** 选项ID */
    private final static String KEY_VOTE_ITEM_ID = "vote_item_id";
    private final static String KEY_VOTE_INFO = "vote_info";

    /** 选项ID */
    private Long mItemId;
    /**
     * Paging state written by onBindMember and checked by onLoadMore. It starts at 0, so
     * scroll-triggered loads are ignored until the first response has been bound.
     */
    private int mRecycleViewStatus;

    private View mRootView;
    private View mEmptyView;
    private NestedScrollView mNestedScrollView;
    private RecyclerView mRecyclerView;
    private MultiTypeAdapter mAdapter;
    private ItemMemberViewBinder mItemViewBinder;

    private GroupDetailViewModel mDetailVm;
    private ItemMemberViewModel mItemMemberVm;

    public ItemMemberFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * itemId must be non-null, because putLong takes a primitive and unboxing a null Long throws.
     */
    public static ItemMemberFragment newInstance(String bizContextId, Long itemId) {
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        args.putLong(KEY_VOTE_ITEM_ID, itemId);

        ItemMemberFragment fragment = new ItemMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (null != args) {
            // Bundle.getLong returns 0 when the key is absent, so mItemId is then 0 rather than
            // null.
            mItemId = args.getLong(KEY_VOTE_ITEM_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so the adapter, binder and observers are
        // set up only once per fragment instance.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.ndvote_fragment_vote_item_member, container, false);

            mDetailVm = getViewModel(GroupDetailViewModel.class);
            mItemMemberVm = getFragmentViewModel(ItemMemberViewModel.class);
            mItemMemberVm.setItemId(mItemId);

            mEmptyView = mRootView.findViewById(R.id.layout_members_empty);

            mRecyclerView = mRootView.findViewById(R.id.recycler_view_members);
            // Five members per row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mNestedScrollView = mRootView.findViewById(R.id.nsv_member_list);
            NestScrollViewScrollListener nestScrollViewScrollListener = new NestScrollViewScrollListener(mRecyclerView) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void loadMore() {
                    ItemMemberFragment.this.onLoadMore();
                    // Stops fling scrolling once a load is triggered.
                    mNestedScrollView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            };
            mNestedScrollView.setOnScrollChangeListener(nestScrollViewScrollListener);
            mAdapter = new MultiTypeAdapter();
            mItemViewBinder = new ItemMemberViewBinder();
            mAdapter.register(VoteMember.class, mItemViewBinder);

            mRecyclerView.setAdapter(mAdapter);

            // On failure the server message is toasted if it has one, otherwise the generic system
            // error string is shown.
            mItemMemberVm.mGetItemMemberResponse.observe(this, response -> {
                if (response.isSuccess()) {

                    PagingResult<VoteMember> data = (PagingResult<VoteMember>) response.getData();
                    onBindMember(data);

                } else {
                    String loadFailTip = getResources().getString(R.string.ndvote_common_error_system);
                    if (!StringUtils.isEmpty(response.getMessage())) {
                        loadFailTip = response.getMessage();
                    }
                    ToastUtils.show(getActivity(), loadFailTip);
                }
            });

            // Every new vote info value restarts the list from the first page.
            mDetailVm.mVoteInfoLiveData.observe(this, (voteInfo) -> onRefresh(voteInfo));
        }
        return mRootView;
    }

    private void onRefresh(VoteInfo voteInfo) {
        if (null == voteInfo) {
            return;
        }
        mItemViewBinder.setGroupId(voteInfo.getScopeId());
        // Offset 0 makes onBindMember replace the list rather than append to it.
        mItemMemberVm.getItemMember(mBizContextId, voteInfo.getId(), 0, 50);
    }

    private void onLoadMore() {
        // 3: idle, 1: loading, 2: no more data
        if (mRecycleViewStatus != 3) {
            return;
        }
        mRecycleViewStatus = 1;
        // Once at least 50 items are shown, the request steps back one item; for example, 50 items
        // give offset 49. The new page therefore starts with the member already shown last.
        int offset = mAdapter.getItemCount();
        if ((offset / 50) != 0) {
            offset = offset - 1;
        }
        String voteId = mDetailVm.mVoteInfoLiveData.getValue().getId();
        mItemMemberVm.getItemMember(mBizContextId, voteId, offset, 50);
    }

    private void onBindMember(PagingResult<VoteMember> data) {
        if (null != mAdapter) {
            // Any response, even one without data, returns the state to idle before the page size
            // is checked.
            mRecycleViewStatus = 3;
            if (null == data) {
                return;
            }
            List<VoteMember> response = data.items;
            int dataCount = 0;
            if (null != response) {
                dataCount = response.size();
            }
            int offset = data.offset;
            int limit = data.limit;
            // A page shorter than the limit means the end was reached; for example, 30 of 50 sets
            // state 2 and stops further loads.
            if (dataCount < limit) {
                mRecycleViewStatus = 2;
            }
            List<Object> items = new ArrayList<>();
            // Offset 0 is a fresh first page, so the current list is discarded.
            if (offset == 0) {
                if (dataCount == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    List<?> oldList = mAdapter.getItems();
                    if (null != oldList) {
                        // The adapter's own list is cleared in place, so no new list has to be
                        // set.
                        oldList.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    items.addAll(response);
                    mAdapter.setItems(items);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // Later pages start from a copy of the items already shown.
                List<?> oldItem = mAdapter.getItems();
                if (null != oldItem) {
                    items.addAll(oldItem);
                }
                int length = items.size();
                if (dataCount == 0) {
                    // An empty later page removes the last shown item, which was the overlap from
                    // the requested offset.
                    items.remove(length - 1);
                    mAdapter.setItems(items);
                    mAdapter.notifyItemRemoved(length - 1);
                } else if (dataCount < limit) {
                    int fromIndex = length - 1;
                    // A short page drops the last shown item only when more than one item is
                    // shown, then appends the whole page; for example, 50 shown plus 20 returned
                    // gives 49 + 20 = 69.
                    if (length > 1) {
                        items.remove(length - 1);
                        fromIndex --;
                    }
                    items.addAll(response);
                    mAdapter.setItems(items);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A full page starts at the last current item, so that item is replaced by the
                    // page and only the rest of the page is new.
                    int fromIndex = length - 1;
                    items.remove(fromIndex);
                    items.addAll(fromIndex, response);
                    mAdapter.setItems(items);
                    // For example, 50 shown plus a full page gives 49 + 50 = 99 items, and 49
                    // positions are inserted starting at index 50.
                    mAdapter.notifyItemRangeInserted(fromIndex + 1, dataCount - 1);
                }
            }
        }
    }
}
