package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.bean.GroupWithFlag;
import com.nd.module_im.group.presenter.ICheckableMyGroupsPresenter;
import com.nd.module_im.group.presenter.ISelGroupSearchPresenter;
import com.nd.module_im.group.presenter.impl.MyCheckableGroupsPresenterImpl;
import com.nd.module_im.group.presenter.impl.SelGroupSearchPresenter;
import com.nd.module_im.group.selection.GroupSelectListener;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * The group picker: the user's groups (those of the given tags), searchable by name; a group may be
 * picked when the user's role in it allows (adRole 1: owner or group ad operator, 2: owner) and
 * holds the permission named. One pick (or "done" when several may be picked) goes to the
 * listener given, or back to the caller under "selectedGroupIds".
 */
public class SelGroupsActivity extends BaseIMCompatActivity implements ICheckableMyGroupsPresenter.IMyGroupsView,
        ISelGroupSearchPresenter.IView {
    public static final String RESULT_SELECTED_GIDS = "selectedGroupIds";

    private static final String KEY_AD_ROLE = "ad_role";
    private static final String KEY_TITLE = "title";
    private static final String KEY_PERMISSION = "permission";
    private static final String KEY_MAX_COUNT = "max_count";
    private static final String KEY_MULTI_SELECT = "multi_select";
    private static final String KEY_CHECKED_GIDS = "checked_gids";
    private static final String KEY_SHOW_UNCHECKABLE = "show_uncheckable";
    private static final String KEY_LISTENER = "listener";
    private static final String KEY_GROUP_TAGS = "group_tags";

    private ICheckableMyGroupsPresenter mGroupsPresenter;
    private ISelGroupSearchPresenter mSearchPresenter;
    private final GroupAdapter mAdapter = new GroupAdapter();
    private final ArrayList<String> mCheckedGids = new ArrayList<>();
    private List<GroupWithFlag> mMyGroups = new ArrayList<>();
    private TextView mTvEmpty;
    private MenuItem mDoneMenu;
    private int mMaxCount;
    private boolean mMultiSelect;
    private GroupSelectListener mListener;

    /** Opens the picker; the groups picked go to the listener. */
    public static void start(Activity activity, int adRole, String title, String permission, int maxCount,
                             boolean multiSelect, ArrayList<String> checkedGids, boolean showUnCheckable,
                             GroupSelectListener listener, ArrayList<Integer> groupTags) {
        activity.startActivity(getIntent(activity, adRole, title, permission, maxCount, multiSelect, checkedGids,
                showUnCheckable, listener, groupTags));
    }

    /** Opens the picker for a result: the picked group ids under RESULT_SELECTED_GIDS. */
    public static void startForResult(Activity activity, int requestCode, int adRole, String title,
                                      ArrayList<String> checkedGids, int maxCount, boolean multiSelect,
                                      String permission, boolean showUnCheckable, ArrayList<Integer> groupTags) {
        activity.startActivityForResult(getIntent(activity, adRole, title, permission, maxCount, multiSelect,
                checkedGids, showUnCheckable, null, groupTags), requestCode);
    }

    private static Intent getIntent(Activity activity, int adRole, String title, String permission, int maxCount,
                                    boolean multiSelect, ArrayList<String> checkedGids, boolean showUnCheckable,
                                    GroupSelectListener listener, ArrayList<Integer> groupTags) {
        Intent intent = new Intent(activity, SelGroupsActivity.class);
        intent.putExtra(KEY_AD_ROLE, adRole);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_PERMISSION, permission);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        intent.putExtra(KEY_MULTI_SELECT, multiSelect);
        intent.putStringArrayListExtra(KEY_CHECKED_GIDS, checkedGids);
        intent.putExtra(KEY_SHOW_UNCHECKABLE, showUnCheckable);
        intent.putExtra(KEY_LISTENER, listener);
        intent.putIntegerArrayListExtra(KEY_GROUP_TAGS, groupTags);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_sel_groups);
        Intent intent = getIntent();
        int adRole = intent.getIntExtra(KEY_AD_ROLE, 0);
        String permission = intent.getStringExtra(KEY_PERMISSION);
        boolean showUnCheckable = intent.getBooleanExtra(KEY_SHOW_UNCHECKABLE, true);
        mMaxCount = intent.getIntExtra(KEY_MAX_COUNT, 0);
        mMultiSelect = intent.getBooleanExtra(KEY_MULTI_SELECT, false);
        mListener = (GroupSelectListener) intent.getSerializableExtra(KEY_LISTENER);
        ArrayList<String> checked = intent.getStringArrayListExtra(KEY_CHECKED_GIDS);
        if (checked != null && mMultiSelect) {
            mCheckedGids.addAll(checked);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String title = intent.getStringExtra(KEY_TITLE);
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.im_chat_select_a_group) : title);

        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mGroupsPresenter = new MyCheckableGroupsPresenterImpl(this, adRole, permission, showUnCheckable);
        mSearchPresenter = new SelGroupSearchPresenter(this, adRole, permission, showUnCheckable);
        mGroupsPresenter.getMyGroupsList(intent.getIntegerArrayListExtra(KEY_GROUP_TAGS));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_sel_groups, menu);
        MenuItem searchItem = menu.findItem(R.id.chat_menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText) || newText.trim().isEmpty()) {
                    mSearchPresenter.quit();
                    showGroups(mMyGroups);
                } else {
                    mSearchPresenter.search(newText.trim());
                }
                return false;
            }
        });
        mDoneMenu = menu.findItem(R.id.chat_menu_done);
        mDoneMenu.setVisible(mMultiSelect);
        updateDone();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.chat_menu_done) {
            finishSelect();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateDone() {
        if (mDoneMenu != null) {
            mDoneMenu.setEnabled(!mCheckedGids.isEmpty());
            mDoneMenu.setTitle(mMaxCount > 0
                    ? getString(R.string.im_chat_finish) + "(" + mCheckedGids.size() + "/" + mMaxCount + ")"
                    : getString(R.string.im_chat_finish));
        }
    }

    private void finishSelect() {
        if (mCheckedGids.isEmpty()) {
            return;
        }
        if (mListener != null) {
            mListener.onSelGroups(this, new ArrayList<>(mCheckedGids), mMultiSelect);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(RESULT_SELECTED_GIDS, new ArrayList<>(mCheckedGids));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private void onGroupClick(GroupWithFlag item) {
        String gid = String.valueOf(item.getGroup().getGid());
        if (!item.isFlag()) {
            ToastUtils.display(this, R.string.im_chat_group_can_not_select);
            return;
        }
        if (!mMultiSelect) {
            mCheckedGids.clear();
            mCheckedGids.add(gid);
            finishSelect();
            return;
        }
        if (mCheckedGids.contains(gid)) {
            mCheckedGids.remove(gid);
        } else if (mMaxCount > 0 && mCheckedGids.size() >= mMaxCount) {
            ToastUtils.display(this, getString(R.string.im_chat_select_group_reach_limit, mMaxCount));
            return;
        } else {
            mCheckedGids.add(gid);
        }
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void showGroups(List<GroupWithFlag> groups) {
        mAdapter.mItems = groups == null ? new ArrayList<GroupWithFlag>() : groups;
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mAdapter.mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMyGroupsData(List<GroupWithFlag> data) {
        mMyGroups = data == null ? new ArrayList<GroupWithFlag>() : data;
        showGroups(mMyGroups);
    }

    @Override
    public void onSearchSuccess(List<GroupWithFlag> groups) {
        showGroups(groups);
    }

    @Override
    public void onSearchFaild(Throwable throwable) {
        showGroups(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGroupsPresenter.quit();
        mSearchPresenter.quit();
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupHolder> {
        private List<GroupWithFlag> mItems = new ArrayList<>();

        @Override
        public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.im_chat_item_sel_group, parent, false));
        }

        @Override
        public void onBindViewHolder(GroupHolder holder, int position) {
            final GroupWithFlag item = mItems.get(position);
            String gid = String.valueOf(item.getGroup().getGid());
            holder.tvName.setText(item.getGroup().getGroupName());
            AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, gid, holder.ivAvatar, true);
            holder.cbSelect.setVisibility(mMultiSelect ? View.VISIBLE : View.GONE);
            holder.cbSelect.setChecked(mCheckedGids.contains(gid));
            holder.cbSelect.setEnabled(item.isFlag());
            holder.itemView.setAlpha(item.isFlag() ? 1f : 0.5f);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private static class GroupHolder extends RecyclerView.ViewHolder {
        final CheckBox cbSelect;
        final ImageView ivAvatar;
        final TextView tvName;

        GroupHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_group_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_group_name);
        }
    }
}
