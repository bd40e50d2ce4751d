/*
 * Shows one group's votes as a paged RecyclerView list, with pull-to-refresh, load-more and
 * in-place updates after a vote is cast. onCreateView builds the views once and subscribes to two
 * view models. List pages from GroupStatisticsListViewModel flow into onBindList, which replaces
 * the list at offset 0 or otherwise appends behind a shared LoadingMore footer. Vote results from
 * GroupDetailViewModel flow into onItemChange, which swaps the one changed row. The group id must
 * arrive through setArguments before onCreateView, which hands it to the list view model, and
 * mRecycleViewStatus lets onLoadMore request a page only after a full one has been bound.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.emptyview.NDEmptyView;
import com.nd.sdp.android.common.ui.recyclelist.adapter.MultiTypeAdapter;
import com.nd.sdp.android.ndvote.bean.LoadingMore;
import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.GroupPKViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.GroupSignUpViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.GroupVoteViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.LoadingMoreViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupDetailViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupStatisticsListViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.view.NestScrollViewScrollListener;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupStatisticsListFragment extends BasicFragment {

    /**
     * Bundle key for the group id, written by newInstance and read back in setArguments.
     */
    public static final String KEY_GROUP_ID = "group_id";

    private NDEmptyView mEmptyView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MultiTypeAdapter mAdapter;
    /**
     * One footer instance, reused across pages; onBindList finds and removes it by position, as
     * the last list element, not by identity.
     */
    private LoadingMore mLoadingMore;

    private GroupStatisticsListViewModel mGroupListVm;
    private GroupDetailViewModel mGroupDetailVm;

    /**
     * Cached so that a second onCreateView call returns the same view without inflating again or
     * registering the observers a second time.
     */
    private View mRootView;

    private String mGroupId;

    /**
     * Pagination states for mRecycleViewStatus. The field starts at 0, which matches none of them,
     * so onLoadMore does nothing until the first page has been bound.
     */
    private static final int RECYCLEVIEW_STATE_LOADING = 1;
    private static final int RECYCLEVIEW_STATE_NO_MORE_DATA = 2;
    private static final int RECYCLEVIEW_STATE_HAS_MORE_DATA = 3;

    private int mRecycleViewStatus;

    public GroupStatisticsListFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Puts the business context id under "bizContextId" and the group id under KEY_GROUP_ID;
     * setArguments below reads only the group id.
     */
    public static GroupStatisticsListFragment newInstance(String bizContextId, String groupId) {

        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        args.putString(GroupStatisticsListFragment.KEY_GROUP_ID, groupId);
        GroupStatisticsListFragment fragment = new GroupStatisticsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            String groupId = args.getString(KEY_GROUP_ID);
            // A bundle without a non-empty group id fails at once. A null bundle is accepted and
            // leaves mGroupId null.
            if (groupId != null && groupId.length() != 0) {
                mGroupId = groupId;
            } else {
                throw new RuntimeException("Group id must be null.");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ndvote_fragment_vote_group_list, container, false);

            mGroupListVm = getViewModel(GroupStatisticsListViewModel.class);
            mGroupDetailVm = getViewModel(GroupDetailViewModel.class);
            // Must run before the first load, because refresh and onLoadMore pass only the context
            // id and offset to the view model.
            mGroupListVm.setGroupId(mGroupId);

            mEmptyView = (NDEmptyView) mRootView.findViewById(R.id.empty_view);
            mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
            // Pull-to-refresh reloads from offset 0, which makes onBindList replace the whole
            // list.
            mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
            mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);

            NestedScrollView mNestedScrollView = (NestedScrollView) mRootView.findViewById(R.id.nested_scroll_view);
            // The listener decides when to call loadMore; onLoadMore then checks the pagination
            // state, so repeated scroll callbacks during a load are ignored.
            mNestedScrollView.setOnScrollChangeListener(new NestScrollViewScrollListener(mRecyclerView) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void loadMore() {
                    GroupStatisticsListFragment.this.onLoadMore();
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            mAdapter = new MultiTypeAdapter();
            GroupSignUpViewBinder signUpViewBinder = new GroupSignUpViewBinder();
            signUpViewBinder.setOnVoteListener(mOnVoteListener);
            GroupPKViewBinder pkViewBinder = new GroupPKViewBinder();
            pkViewBinder.setOnVoteListener(mOnVoteListener);
            GroupVoteViewBinder voteViewBinder = new GroupVoteViewBinder();
            voteViewBinder.setOnVoteListener(mOnVoteListener);
            // Each entity class gets its own binder; toListObject produces exactly these three
            // entity types, and the footer uses LoadingMoreViewBinder.
            mAdapter.register(GroupSignUpViewBinder.Entity.class, signUpViewBinder);
            mAdapter.register(GroupPKViewBinder.Entity.class, pkViewBinder);
            mAdapter.register(GroupVoteViewBinder.Entity.class, voteViewBinder);
            mAdapter.register(LoadingMore.class, new LoadingMoreViewBinder());
            mLoadingMore = new LoadingMore(getString(R.string.ndvote_loading));
            mRecyclerView.setAdapter(mAdapter);

            // Both observers are bound to the fragment's lifecycle, so a detached fragment is
            // neither kept alive nor called.
            mGroupListVm.mGetListResponse.observe(this, (response)->{
                // The spinner is stopped for success and failure alike, so a failed page does not
                // leave it spinning.
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    @SuppressWarnings("unchecked")
                    PagingResult<VoteInfo> result = (PagingResult<VoteInfo>) response.getData();
                    onBindList(result);
                } else {
                    // The view model's own message is shown when present; otherwise the generic
                    // system error string is used.
                    String message = getResources().getString(R.string.ndvote_common_error_system);
                    if (!StringUtils.isEmpty(response.getMessage())) {
                        message = response.getMessage();
                    }
                    ToastUtils.show(getActivity(), message);
                }
            });
            mGroupDetailVm.mVoteResponse.observe(this, (response)->{
                // Closes the progress dialog opened by showLoading in the vote dialog's confirm
                // handler, whatever the outcome.
                dismissLoading();
                if (response.isSuccess()) {
                    VoteInfo voteInfo = (VoteInfo) response.getData();
                    onItemChange(voteInfo);
                } else {
                    String message = getResources().getString(R.string.ndvote_common_error_system);
                    if (!StringUtils.isEmpty(response.getMessage())) {
                        message = response.getMessage();
                    }
                    ToastUtils.show(getActivity(), message);
                }
            });

            // SwipeRefreshLayout does not call its refresh listener when refreshing is set in
            // code, so the first load is started explicitly and the spinner is shown by hand.
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
        return mRootView;
    }

    private void refresh() {
        mGroupListVm.loadData(mBizContextId,"", 0);
    }

    /**
     * Requests the next page at the number of votes already shown, taken from the adapter's count.
     * A count of 10 or more drops one for the footer, e.g. 10 votes plus footer gives 11, so the
     * offset is 10.
     */
    private void onLoadMore() {
        if (mRecycleViewStatus == RECYCLEVIEW_STATE_HAS_MORE_DATA) {
            // Set before the request so further scroll callbacks cannot start a second load;
            // onBindList resets the state when the page arrives.
            mRecycleViewStatus = RECYCLEVIEW_STATE_LOADING;
            int offset = mAdapter.getItemCount();
            // Past the first page the last item is the loading footer, not a vote
            if(offset / 10 != 0){
                offset--;
            }
           mGroupListVm.loadData(mBizContextId,"", offset);
        }
    }

    /**
     * Merges one page into the adapter. Offset 0 replaces the list; a later page is appended in
     * front of the footer or replaces it. The state returns to HAS_MORE_DATA on every call, even
     * for a null result.
     */
    private void onBindList(PagingResult<VoteInfo> result) {
        mRecycleViewStatus = RECYCLEVIEW_STATE_HAS_MORE_DATA;
        if (result != null) {
            List<Object> items = toListObject(result.items);
            // len counts the converted entities, so votes dropped by toListObject for an unknown
            // type also make a page count as short.
            int len = 0;
            if (items != null) {
                len = items.size();
            }
            int offset = result.offset;
            int limit = result.limit;
            // A page shorter than its limit is taken as the last one; further scrolling then
            // requests nothing more.
            if (len < limit) {

                mRecycleViewStatus = RECYCLEVIEW_STATE_NO_MORE_DATA;
            }
            List<Object> newList = new ArrayList<Object>();

            if (offset == 0) {
                // An empty first page only switches to the empty view; the adapter's old items are
                // not cleared.
                if (len == 0) {
                    mEmptyView.showEmpty();
                } else {
                    mRecyclerView.scrollToPosition(0);
                    mEmptyView.showContent();
                    newList.addAll(items);
                    // The footer is added only after a full first page, since only then can more
                    // data follow.
                    if (len >= limit) {
                        newList.add(mLoadingMore);
                    }
                    mAdapter.setItems(newList);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mEmptyView.showContent();
                List<?> oldList = mAdapter.getItems();
                if (oldList != null) {
                    newList.addAll(oldList);
                }
                // oldSize includes the footer. For example, 10 votes plus the footer gives 11.
                int oldSize = newList.size();
                if (len == 0) {
                    // An empty later page just drops the footer at the end, e.g. position 10 of
                    // 11.
                    newList.remove(oldSize - 1);
                    mAdapter.setItems(newList);
                    mAdapter.notifyItemRemoved(oldSize - 1);
                } else if (len < limit) {
                    // The new votes replace the footer, so they are inserted at the footer's old
                    // position; with only one old element it is kept and they are inserted after
                    // it instead.
                    int positionStart = oldSize;
                    if (oldSize > 1) {
                        newList.remove(oldSize - 1);
                        positionStart--;
                    }
                    newList.addAll(items);
                    mAdapter.setItems(newList);
                    if (positionStart < oldSize) {
                        mAdapter.notifyItemRemoved(positionStart);
                    }
                    mAdapter.notifyItemRangeInserted(positionStart, len);
                } else {
                    // A full page goes in front of the footer. With 11 old items and 10 new ones,
                    // the votes are inserted at 10, the list grows to 21 and the footer stays
                    // last.
                    int positionStart = oldSize - 1;
                    newList.addAll(positionStart, items);
                    mAdapter.setItems(newList);
                    mAdapter.notifyItemRangeInserted(positionStart, len);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void onItemChange(VoteInfo voteInfo) {
        if (voteInfo == null) {
            return;
        }
        // Nothing is updated while the list is empty, e.g. before the first page arrives.
        List<?> oldList = mAdapter.getItems();
        if (oldList == null || oldList.size() <= 0) {
            return;
        }

        Object item = null;
        int position = -1;
        if (voteInfo != null) {
            for (int i = 0; i < oldList.size(); i++) {
                position = i;
                Object object = oldList.get(i);
                // Only items that implement GroupSignUpViewBinder.IEntity are compared. The first
                // id match ends the search, so with duplicate ids only the earliest row changes.
                if (object instanceof GroupSignUpViewBinder.IEntity) {
                    GroupSignUpViewBinder.IEntity entity = (GroupSignUpViewBinder.IEntity) object;
                    if (entity.getVoteId().equals(voteInfo.getId())) {
                        if (object instanceof GroupSignUpViewBinder.Entity) {
                            item = new GroupSignUpViewBinder.Entity(voteInfo);
                        } else if (object instanceof GroupPKViewBinder.Entity) {
                            item = new GroupPKViewBinder.Entity(voteInfo);
                        } else if (object instanceof GroupVoteViewBinder.Entity) {
                            item = new GroupVoteViewBinder.Entity(voteInfo);
                        }
                        break;
                    }
                }
            }
        }

        // position is meaningful only when a match set item. The adapter gets a copied list, and
        // the notification carries the payload 1 to that row's binder.
        if (item != null) {
            List<Object> newList = new ArrayList<Object>();
            newList.addAll(oldList);
            newList.set(position, item);
            mAdapter.setItems(newList);
            mAdapter.notifyItemChanged(position, 1);
        }
    }

    /**
     * Shared by all three item binders, so a click, vote or re-create from any row type is handled
     * here.
     */
    private OnVoteListener mOnVoteListener = new OnVoteListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onItemClick(VoteInfo vote) {
            if (vote != null) {
                // Opens the vote detail screen with 0L as its last argument.
                GroupDetailActivity.startActivity(getActivity(), mBizContextId, vote.getId(), 0L);
            }
        }

        @Override
        public void onVote(VoteInfo vote, List<Long> itemIds) {
            // Voting without a selected option only shows a hint; no dialog opens and no request
            // is sent.
            if (itemIds == null || itemIds.size() == 0) {
                ToastUtils.show(getActivity(), R.string.ndvote_group_join_item_id_empty);
            } else {
                //投票对话框
                GroupUtil.showJoinDialog(getActivity(), vote, itemIds, new GroupUtil.OnDialogListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void OnRightClick() {
                        // The loading shown here is closed in the mVoteResponse observer once the
                        // vote result returns.
                        showLoading(R.string.ndvote_do_vote_dovoting);
                        // Logs one analytics event per vote sub-type before voting; other
                        // sub-types send the vote without an event.
                        if (vote.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {
                            StatisticsUtils.aspectStatisticsEvent(getActivity(),
                                "IM_moblieGroupstatistics_statistics_voteCount_click", null);
                        } else if (vote.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {
                            StatisticsUtils.aspectStatisticsEvent(getActivity(),
                                "IM_moblieGroupstatistics_statistics_PKCount_click", null);
                        } else if (vote.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                            StatisticsUtils.aspectStatisticsEvent(getActivity(),
                                "IM_moblieGroupstatistics_statistics_applicationCount_click", null);
                        }
                        // The outcome comes back through mGroupDetailVm.mVoteResponse and is
                        // applied to the list by onItemChange.
                        mGroupDetailVm.onVote(mBizContextId, vote, itemIds);
                    }
                });
            }
        }

        @Override
        public void onReCreate(VoteInfo vote) {
            if (vote != null) {
                Activity activity = getActivity();
                // Re-creating is delegated to the host only when it is a GroupStatisticsActivity;
                // in any other host the action is silently ignored.
                if (activity instanceof GroupStatisticsActivity) {
                    GroupStatisticsActivity groupStatisticsActivity = (GroupStatisticsActivity) activity;
                    groupStatisticsActivity.reCreateStatistics(vote);
                }
            }
        }
    };

    /**
     * Wraps each vote in the entity type matching its scope sub-type, keeping order. A null or
     * empty input gives an empty list, and votes with an invalid or unmatched sub-type are
     * dropped.
     */
    public List<Object> toListObject(List<VoteInfo> list) {
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }

        List<Object> result = new ArrayList<>(size);
        if (size != 0) {
            for (VoteInfo vote : list) {
                Integer scopeTypeSub = vote.getScopeTypeSub();
                if (ScopeTypeSub.isValidValue(scopeTypeSub)) {
                    if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                        GroupSignUpViewBinder.Entity entity = new GroupSignUpViewBinder.Entity(vote);
                        result.add(entity);
                    } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
                        GroupPKViewBinder.Entity entity = new GroupPKViewBinder.Entity(vote);
                        result.add(entity);
                    } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
                        GroupVoteViewBinder.Entity entity = new GroupVoteViewBinder.Entity(vote);
                        result.add(entity);
                    }
                }
            }
        }
        return result;
    }

}
