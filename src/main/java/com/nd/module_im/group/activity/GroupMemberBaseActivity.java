/*
 * Lists a group's members and serves as the common base for member-picking screens. onCreate sets
 * the layout and toolbar, reads the group id (closing the screen when it is missing), and builds
 * the list and adapter. It then creates a presenter that loads members, optionally from a named
 * custom provider. The presenter reports through the View callbacks: loaded data, search results,
 * empty state, progress, and group dismissal or removal. Subclasses supply the title and may
 * replace the layout, header row, adapter and data handling. The toolbar search queries the
 * presenter, and clearing the query replays the last full list.
 */
package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.pinnedListView.PinnedHeaderListView;
import com.nd.module_im.group.adapter.GroupMemberListAdapter2;
import com.nd.module_im.group.presenter.IGroupMemberBasePresenter;
import com.nd.module_im.group.presenter.impl.GroupMemberBasePresenter;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * BaseActivity
 */
public abstract class GroupMemberBaseActivity extends BaseIMCompatActivity implements IGroupMemberBasePresenter.View {

    /**
     * Required intent extra; without it the screen finishes during onCreate.
     */
    public static final String KEY_GID = "KEY_GID";

    private IGroupMemberBasePresenter mPresenter;
    protected long mGroupId;
    protected PinnedHeaderListView mListView;
    protected List<RoleInfo> mRoleInfos;
    protected GroupMemberListAdapter2 mAdapter;

    private Toolbar mToolbar;
    private TextView mTvEmpty;
    private ProgressBar mPb;
    /**
     * The last full list passed to getDataSuccess. It restores the list when the search query is
     * cleared, and subclasses use it to count all members.
     */
    private List<GroupMember> mAllGroupMembersCopy;

    /**
     * False until the presenter calls setIsDepartMentGroup.
     */
    protected boolean mIsDepartMentGroup = false;

    public GroupMemberBaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and toolbar are set before initData, so they exist even when the screen then
        // finishes for lack of a group id.
        setContentView();
        initToolbar();//默认使用创建toolbar
        // Finishing here means neither the presenter nor the list is created; onDestroy and
        // subclasses check for that.
        if (!initData()){
            finish();
            return;
        }
        // The views and adapter must exist before the presenter starts, because its callbacks
        // write to them.
        initComponent();

        mPresenter = new GroupMemberBasePresenter(this, this);
        mPresenter.init();

        // Optional extra, passed to the presenter as null when absent.
        String providerName = getIntent().getStringExtra("customMembersProviderName");
        mPresenter.fresh(mGroupId, providerName);
    }

    protected void setContentView(){
        setContentView(R.layout.im_chat_activity_group_member_base);
    }

    protected long getGroupId(){
        return mGroupId;
    }

    /**
     * 初始化控件
     */
    private void initComponent() {

        mTvEmpty = (TextView) findViewById(R.id.tvEmpty);
        mPb = (ProgressBar) findViewById(R.id.pb);

        mListView = (PinnedHeaderListView) findViewById(R.id.group_member_base_list);

        View header = LayoutInflater.from(this).inflate(R.layout.im_chat_pinned_header_listview_side_header, mListView, false);
        mListView.setPinnedHeaderView(header);

        // Header rows are added before setAdapter, which older Android ListView versions require.
        setHeaderView();

        // Subclasses supply the adapter through this hook; mGroupId is already set by initData.
        mAdapter = getGroupMemberAdapter();
        mAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.im_chat_pinned_header_text));
        mAdapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.common_window_background));

        mListView.setAdapter(mAdapter);
        // The adapter also listens to scrolling, which drives the pinned header.
        mListView.setOnScrollListener(mAdapter);

        mAllGroupMembersCopy = new ArrayList<>();
    }

    protected void setHeaderView(){

    }

    /**
     * The default adapter has no checked-state observer.
     */
    @NonNull
    protected GroupMemberListAdapter2 getGroupMemberAdapter() {
        return new GroupMemberListAdapter2(this, mGroupId);
    }

    /**
     * 初始化数据
     *
     * @return boolean 是否加载成功
     */
    private boolean initData() {
        // getExtras is null when the intent has no extras, and containsKey tells a missing id
        // apart from an id of 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(KEY_GID)) {
            mGroupId = bundle.getLong(KEY_GID);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called from initToolbar before initData, so implementations cannot rely on the group id or
     * the list.
     */
    protected abstract String getToolbarTitle();

    /**
     * initToolbar 初始化toolbar
     */
    protected void initToolbar() {
        // The layout must contain R.id.toolbar; getSupportActionBar depends on it being set here.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(getToolbarTitle());
    }

    protected void setToolBarMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.im_chat_select_groupmember, menu);

        MenuItem searchItem = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(searchItem, R.drawable.general_top_icon_search_android);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        searchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        searchView.setQueryHint(getString(R.string.im_search_name_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to default handling; filtering already happens
                // on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Trimming makes a whitespace-only query count as empty, which restores the full
                // list.
                newText = newText.trim();
                if (TextUtils.isEmpty(newText)) {
                    // Passes a fresh list because getDataSuccess clears the copy before refilling
                    // it from its argument, so passing the copy itself would empty it; subclasses
                    // also remove entries from the list they receive.
                    List<GroupMember> list = new ArrayList<>();
                    list.addAll(mAllGroupMembersCopy);
                    getDataSuccess(list, mRoleInfos);
                    mTvEmpty.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    search(newText);
                }
                // Returning true marks the change as handled.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // both are unset when the activity finished early for lack of a group id
        if (mPresenter != null) {
            mPresenter.cancelAll();
        }
        if (mAdapter != null) {
            mAdapter.clearChecked();
        }
    }

    /**
     * 搜索群成员
     *
     * @param newText 新的查询文本
     */
    private void search(String newText) {
        // The list and empty label stay hidden until the presenter answers: getSearchResult shows
        // the list and getNoResult shows the label.
        mListView.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.GONE);
        mPresenter.searchGroupMember(newText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setToolBarMenu(menu);
        return super.onCreateOptionsMenu(menu);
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
    public void toast(String text) {
        ToastUtils.display(this, text);
    }

    @Override
    public void getDataSuccess(List<GroupMember> groupMembers, List<RoleInfo> roleInfos) {

        // The copy is replaced wholesale rather than merged, and the role list is kept by
        // reference for later setData calls.
        mAllGroupMembersCopy.clear();
        mAllGroupMembersCopy.addAll(groupMembers);
        mRoleInfos = roleInfos;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * 解散群
     *
     * @param groupId 解散的群ID
     */
    @Override
    public void onGroupDismiss(long groupId) {
        // Events for other groups are ignored.
        if (groupId == mGroupId) {
            finish();
        }
    }

    /**
     * 踢出群
     *
     * @param groupId 踢出群
     */
    @Override
    public void onRemoveGroup(long groupId) {
        if (groupId == mGroupId) {
            finish();
        }
    }

    @Override
    public void getNoResult() {
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getSearchResult(List<GroupMember> results) {
        // The base only reveals the list; subclasses put the results into the adapter.
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setIsDepartMentGroup(boolean isDepartMentGroup){
        mIsDepartMentGroup = isDepartMentGroup;
        mAdapter.setSelectable(mIsDepartMentGroup);
    }

    /**
     * Returns the stored list itself, so a caller's changes also alter what a cleared search
     * restores.
     */
    protected List<GroupMember> getAllGroupMembersCopy(){
        return mAllGroupMembersCopy;
    }

    public boolean getIsDepartmentGroup(){
        return mIsDepartMentGroup;
    }
}
