/*
 * Lists a group's members in a RecyclerView, with pull-to-refresh and loading more when the user
 * scrolls to the end. setupViews creates one list shared by the adapter and the presenter.
 * onViewCreated then creates the presenter and requests the first page. The presenter reports back
 * through getDataSuccess or getNoResult, and these callbacks only notify the adapter; the fragment
 * never adds members to the list itself. mShowProgressBar limits the centre progress bar to the
 * first load. Requests are sent only when mOwnerUri parses to a non-zero group id.
 */
package com.nd.module_cloudalbum.ui.fragments.group.member;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.group.GroupMember;
import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.adapter.group.GroupMemberListAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.group.CloudalbumGroupMemberListPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.group.CloudalbumGroupMemberListPresenterImpl;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_popup.util.AccessibilityUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudalbumGroupMemberListFragment extends CloudalbumAbsFragment implements SwipeRefreshLayout.OnRefreshListener, CloudalbumGroupMemberListPresenter.View {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvEmpty;
    private RecyclerView mRecyclerView;
    private ProgressBar mPb;

    protected GroupMemberListAdapter mAdapter;
    /**
     * The same instance backs the adapter and is handed to the presenter; assigning a new list
     * here would break that link.
     */
    protected List<GroupMember> mGroupMembersList;

    /**
     * Stays true until the first non-empty result, a pull-to-refresh or an empty result; after
     * that, only the swipe indicator shows loading.
     */
    private boolean mShowProgressBar = true;
    private LinearLayoutManager mLinearLayoutManager;
    private CloudalbumGroupMemberListPresenter mGroupMemberListPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloudalbum_fragment_group_member_list, null);
        setupViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, after onCreateView's setupViews, so mGroupMembersList already exists when
        // refreshMemberList passes it on.
        mGroupMemberListPresenter = new CloudalbumGroupMemberListPresenterImpl(this, mBizContextId);
        refreshMemberList();
    }

    /**
     * mOwnerUri must be a decimal number, such as "123" giving 123; anything else, null included,
     * makes Long.parseLong throw NumberFormatException.
     */
    private long getGroupId() {
        return Long.parseLong(mOwnerUri);
    }

    public static CloudalbumGroupMemberListFragment newInstance(String bizContextId) {
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        CloudalbumGroupMemberListFragment fragment = new CloudalbumGroupMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshMemberList() {
        // A group id of 0 sends no request and leaves the list as it is.
        if (getGroupId() != 0) {
            mGroupMemberListPresenter.refreshMembers(mGroupMembersList, getGroupId());
        }
    }

    private void setupViews(View view) {
        final Context context = getActivity();
        Resources res = context.getResources();

        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        mPb = (ProgressBar) view.findViewById(R.id.pb);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(res.getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, res.getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGroupMembersList = new ArrayList<>();
        // The adapter gets the same list reference that is later passed to the presenter.
        mAdapter = new GroupMemberListAdapter(context, mGroupMembersList, mOwnerUri);
        mAdapter.setOnItemClickListener(new GroupMemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupMemberListAdapter.ViewHolder holder, int position, Object data) {
                // Only a GroupMember with a non-empty uid opens that member's album, using the
                // user owner type.
                if (data instanceof GroupMember) {
                    GroupMember member = (GroupMember) data;
                    String uid = member.getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        CloudalbumMainActivity.launchClassmate(
                                context,
                                uid,
                                "OWNER_TYPE_USER",
                                getPhotoTask(),
                                mBizContextId,
                                mOwnerUri);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemSum = mLinearLayoutManager.getItemCount();
                int lastItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                // If no items are visible, lastItem is -1 and itemSum is 0, so -1 >= -1 would
                // pass; the child count check blocks that. With 20 items and item 19 fully
                // visible, it loads more. It fires on every scroll callback while the end is in
                // view.
                if (recyclerView.getChildCount() > 0 && lastItem >= itemSum - 1) {
                    if (getGroupId() != 0) {
                        mGroupMemberListPresenter.loadMoreMembers(mGroupMembersList, getGroupId());
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // After a pull, the centre bar is hidden for later loads because the swipe indicator
        // already shows progress.
        if (mShowProgressBar) {
            mShowProgressBar = false;
        }
        refreshMemberList();
    }

    @Override
    public void showProgressDialog() {
        // Called by the presenter; the bar shows only while the first load is still pending.
        if (mShowProgressBar) {
            mPb.setVisibility(View.VISIBLE);
        } else {
            mPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissProgressDialog() {
        mPb.setVisibility(View.GONE);
    }

    @Override
    public void toast(String msgId) {
        ToastUtils.display(getActivity(), msgId);
    }

    @Override
    public void getDataSuccess(List<GroupMember> result, boolean isRefresh) {
        // Stops the spinner started by a pull-to-refresh.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mTvEmpty.setVisibility(View.GONE);
        // An empty result keeps the flag true, so the next load still shows the centre bar.
        if (mShowProgressBar && !result.isEmpty()) {
            mShowProgressBar = false;
        }
        // Both refresh and load-more results redraw the adapter here.
        if (isRefresh) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getNoResult() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Shows the empty-state text and moves accessibility focus to it so it is announced.
        mTvEmpty.setVisibility(View.VISIBLE);
        AccessibilityUtil.requestAccessibilityFocus(mTvEmpty);
        mShowProgressBar = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked for null because the presenter is created only in onViewCreated, and the adapter
        // only in setupViews.
        if (mAdapter != null) {
            mAdapter.free();
        }
        if (mGroupMemberListPresenter != null) {
            mGroupMemberListPresenter.onDestroy();
        }
    }


}
