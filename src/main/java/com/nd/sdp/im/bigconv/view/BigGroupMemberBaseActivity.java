package com.nd.sdp.im.bigconv.view;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.pinnedListView.PinnedHeaderListView;
import com.nd.module_im.common.widget.pinnedListView.SearchablePinnedHeaderListViewAdapter;
import com.nd.module_im.group.adapter.GroupMemberListAdapter2;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.im.bigconv.view.presenter.BigGroupMemberBasePresenter;
import com.nd.sdp.im.bigconv.view.presenter.IBigGroupMemberBasePresenter;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * A big group's member list (the group's "KEY_GID"): its members a page at a time from the local
 * group (the presenter syncs them first), the next page when the list is scrolled to its end, and
 * the toolbar's search among the members loaded.
 */
public abstract class BigGroupMemberBaseActivity extends BaseIMCompatActivity implements IBigGroupMemberBasePresenter.View {

    public static final String KEY_GID = "KEY_GID";

    private static final int PAGE_SIZE = 100;

    private long mGroupId;
    private IBigGroupMemberBasePresenter mPresenter;
    private GroupMemberListAdapter2 mMemberAdapter;
    private final List<GroupMember> mAllMembers = new ArrayList<>();
    private List<RoleInfo> mRoleInfos;
    private boolean mNoMore;
    private TextView mTvEmpty;
    private ProgressBar mPb;

    protected PinnedHeaderListView mListView;
    protected SearchablePinnedHeaderListViewAdapter<GroupMember> mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_member_base);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getToolbarTitle());
        mGroupId = getIntent().getLongExtra(KEY_GID, 0);
        mTvEmpty = (TextView) findViewById(R.id.tvEmpty);
        mPb = (ProgressBar) findViewById(R.id.pb);
        mListView = (PinnedHeaderListView) findViewById(R.id.group_member_base_list);
        mListView.setPinnedHeaderView(LayoutInflater.from(this)
                .inflate(R.layout.im_chat_pinned_header_listview_side_header, mListView, false));
        mMemberAdapter = new GroupMemberListAdapter2(this, mGroupId);
        mAdapter = mMemberAdapter;
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mAdapter.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                mAdapter.onScroll(view, first, visible, total);
                if (!mNoMore && total > 0 && first + visible >= total) {
                    mPresenter.getMembersByPage(mAllMembers.size(), PAGE_SIZE);
                }
            }
        });
        mPresenter = new BigGroupMemberBasePresenter(mGroupId, this, this);
        mPresenter.getMembersByPage(0, PAGE_SIZE);
    }

    protected long getGroupId() {
        return mGroupId;
    }

    protected abstract String getToolbarTitle();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setToolBarMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void setToolBarMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_select_groupmember, menu);
        MenuItem searchItem = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(searchItem, R.drawable.general_top_icon_search_android);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.im_search_name_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                String query = newText.trim();
                List<GroupMember> found = new ArrayList<>();
                for (GroupMember member : mAllMembers) {
                    if (TextUtils.isEmpty(query) || mAdapter.doFilter(member, query)) {
                        found.add(member);
                    }
                }
                mMemberAdapter.setData(found, mRoleInfos);
                mTvEmpty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A page of members: added to those loaded, all of them listed. */
    @Override
    public void getDataSuccess(List<GroupMember> members, List<RoleInfo> roleInfos) {
        mNoMore = members.size() < PAGE_SIZE;
        mAllMembers.addAll(members);
        mRoleInfos = roleInfos;
        mMemberAdapter.setData(mAllMembers, roleInfos);
        mTvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void getNoResult() {
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressDialog() {
        mPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgressDialog() {
        mPb.setVisibility(View.GONE);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.display(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancelAll();
    }
}
