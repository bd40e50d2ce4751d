package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Picks several members of a group, listed under their roles (owner first). The caller's checker
 * tells which members may be ticked, at most {@code limit} of them; "confirm" returns the ticked
 * members' uris under {@link #RESULT_SELECT_GROUP_MEMBERS}.
 */
public class GroupMembersChooseActivity extends BaseIMCompatActivity {

    public static final String RESULT_SELECT_GROUP_MEMBERS = "select_group_members";

    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_SELECTED = "selectedUids";
    private static final String KEY_HIDDEN = "hiddenMemberUid";
    private static final String KEY_CONFIRM_TEXT = "confirmText";
    private static final String KEY_DEFAULT_SELECT_ALL = "defaultSelectAll";
    private static final String KEY_LIMIT = "limitSize";
    private static final String KEY_REACH_LIMIT_TIP = "reachLimitTip";
    private static final String KEY_DISABLED = "disabledUids";
    private static final String KEY_TITLE = "title";
    private static final String KEY_INCLUDE_ME = "includeMe";

    /**
     * Tells whether a member may be ticked: the member's role, the roles above it and the member.
     */
    public interface IMemberCheckableChecker {
        boolean isCheckable(RoleInfo role, List<RoleInfo> parents, GroupMember groupMember);
    }

    /** The checker is an object of the caller, not a parcel: the next started picker takes it. */
    private static IMemberCheckableChecker sPendingChecker;

    private long mGroupId;
    private IMemberCheckableChecker mChecker;
    private final ArrayList<String> mSelected = new ArrayList<>();
    private ArrayList<String> mHidden;
    private ArrayList<String> mDisabled;
    private boolean mDefaultSelectAll;
    private int mLimit;
    private String mReachLimitTip;
    private boolean mIncludeMe;
    private String mConfirmText;

    private RecyclerView mRecyclerView;
    private MenuItem mConfirmItem;
    private final List<Row> mRows = new ArrayList<>();
    private Subscription mLoad;

    /**
     * @param selectedUris     members ticked at the start, or null
     * @param hiddenUris       members not listed, or null
     * @param checker          which members may be ticked; null lets every member be ticked
     * @param confirmText      the confirm button's word, or null for the default
     * @param defaultSelectAll tick every member that may be ticked at the start (up to the limit)
     * @param limit            the most members that may be ticked (0: no limit)
     * @param reachLimitTip    shown when one more would pass the limit
     * @param disabledUris     members listed but never tickable, or null
     * @param title            the page title
     * @param includeMe        list the current user too
     */
    public static Intent getIntent(Context context, long groupId, ArrayList<String> selectedUris,
                                   ArrayList<String> hiddenUris, IMemberCheckableChecker checker,
                                   String confirmText, boolean defaultSelectAll, int limit,
                                   String reachLimitTip, ArrayList<String> disabledUris, String title,
                                   boolean includeMe) {
        Intent intent = new Intent(context, GroupMembersChooseActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putStringArrayListExtra(KEY_SELECTED, selectedUris);
        intent.putStringArrayListExtra(KEY_HIDDEN, hiddenUris);
        intent.putExtra(KEY_CONFIRM_TEXT, confirmText);
        intent.putExtra(KEY_DEFAULT_SELECT_ALL, defaultSelectAll);
        intent.putExtra(KEY_LIMIT, limit);
        intent.putExtra(KEY_REACH_LIMIT_TIP, reachLimitTip);
        intent.putStringArrayListExtra(KEY_DISABLED, disabledUris);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_INCLUDE_ME, includeMe);
        sPendingChecker = checker;
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_members_choose);
        Intent intent = getIntent();
        mGroupId = intent.getLongExtra(KEY_GROUP_ID, 0);
        if (savedInstanceState == null) {
            mChecker = sPendingChecker;
            sPendingChecker = null;
        } else {
            mChecker = (IMemberCheckableChecker) getLastCustomNonConfigurationInstance();
        }
        ArrayList<String> selected = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(KEY_SELECTED) : intent.getStringArrayListExtra(KEY_SELECTED);
        if (selected != null) {
            mSelected.addAll(selected);
        }
        mHidden = intent.getStringArrayListExtra(KEY_HIDDEN);
        mDisabled = intent.getStringArrayListExtra(KEY_DISABLED);
        mConfirmText = intent.getStringExtra(KEY_CONFIRM_TEXT);
        mDefaultSelectAll = savedInstanceState != null
                ? savedInstanceState.getBoolean(KEY_DEFAULT_SELECT_ALL, false)
                : intent.getBooleanExtra(KEY_DEFAULT_SELECT_ALL, false);
        mLimit = intent.getIntExtra(KEY_LIMIT, 0);
        mReachLimitTip = intent.getStringExtra(KEY_REACH_LIMIT_TIP);
        mIncludeMe = intent.getBooleanExtra(KEY_INCLUDE_ME, false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String title = intent.getStringExtra(KEY_TITLE);
        toolbar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.im_chat_group_member_choose) : title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_members);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new MemberAdapter());
        load();
    }

    private void load() {
        mLoad = Observable.create(new Observable.OnSubscribe<List<Row>>() {
            @Override
            public void call(Subscriber<? super List<Row>> subscriber) {
                try {
                    MyGroups.getInstance().updateGroupMember(mGroupId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    subscriber.onNext(buildRows());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Row>>() {
                    @Override
                    public void call(List<Row> rows) {
                        mRows.clear();
                        mRows.addAll(rows);
                        if (mDefaultSelectAll) {
                            for (Row row : rows) {
                                if (row.member != null && row.checkable && !mSelected.contains(row.member.getUri())
                                        && (mLimit <= 0 || mSelected.size() < mLimit)) {
                                    mSelected.add(row.member.getUri());
                                }
                            }
                            mDefaultSelectAll = false;
                        }
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        updateConfirm();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(GroupMembersChooseActivity.this, R.string.im_chat_group_member_load_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The role headings and members, roles by their id (the owner's first). */
    private List<Row> buildRows() throws Exception {
        Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
        List<GroupMember> members = group == null ? new ArrayList<GroupMember>() : group.getMembersAllFromDb();
        List<RoleInfo> roles = GroupRoleManager.INSTANCE.getGroupRoles(this, String.valueOf(mGroupId));
        roles = roles == null ? new ArrayList<RoleInfo>() : new ArrayList<>(roles);
        Collections.sort(roles, new Comparator<RoleInfo>() {
            @Override
            public int compare(RoleInfo a, RoleInfo b) {
                return a.getId() < b.getId() ? -1 : (a.getId() == b.getId() ? 0 : 1);
            }
        });
        String me = IMGlobalVariable.getCurrentUri();
        List<Row> rows = new ArrayList<>();
        List<GroupMember> left = new ArrayList<>(members);
        for (int i = 0; i < roles.size(); i++) {
            RoleInfo role = roles.get(i);
            List<RoleInfo> parents = roles.subList(0, i);
            List<Row> roleRows = new ArrayList<>();
            for (GroupMember member : members) {
                if (member.getRoleId() != role.getId()) {
                    continue;
                }
                left.remove(member);
                if ((!mIncludeMe && member.getUri().equals(me)) || (mHidden != null && mHidden.contains(member.getUri()))) {
                    continue;
                }
                boolean checkable = (mDisabled == null || !mDisabled.contains(member.getUri()))
                        && (mChecker == null || mChecker.isCheckable(role, parents, member));
                roleRows.add(new Row(null, member, checkable));
            }
            if (!roleRows.isEmpty()) {
                rows.add(new Row(role.getName(), null, false));
                rows.addAll(roleRows);
            }
        }
        // members whose role the group does not list come last, with no heading
        for (GroupMember member : left) {
            if ((!mIncludeMe && member.getUri().equals(me)) || (mHidden != null && mHidden.contains(member.getUri()))) {
                continue;
            }
            boolean checkable = (mDisabled == null || !mDisabled.contains(member.getUri()))
                    && (mChecker == null || mChecker.isCheckable(null, new ArrayList<RoleInfo>(), member));
            rows.add(new Row(null, member, checkable));
        }
        return rows;
    }

    /** Ticks or unticks one member; more than the limit is refused with the caller's tip. */
    private void toggle(Row row) {
        if (row.member == null || !row.checkable) {
            return;
        }
        String uri = row.member.getUri();
        if (mSelected.contains(uri)) {
            mSelected.remove(uri);
        } else if (mLimit > 0 && mSelected.size() >= mLimit) {
            if (!TextUtils.isEmpty(mReachLimitTip)) {
                Toast.makeText(this, mReachLimitTip, Toast.LENGTH_SHORT).show();
            }
            return;
        } else {
            mSelected.add(uri);
        }
        mRecyclerView.getAdapter().notifyItemChanged(mRows.indexOf(row));
        updateConfirm();
    }

    private void updateConfirm() {
        if (mConfirmItem == null) {
            return;
        }
        String word = TextUtils.isEmpty(mConfirmText) ? getString(R.string.im_chat_confirm) : mConfirmText;
        mConfirmItem.setTitle(mSelected.isEmpty() ? word : word + "(" + mSelected.size() + ")");
        mConfirmItem.setEnabled(!mSelected.isEmpty());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_group_members_choose, menu);
        mConfirmItem = menu.findItem(R.id.chat_menu_confirm);
        updateConfirm();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.chat_menu_confirm) {
            Intent data = new Intent();
            data.putStringArrayListExtra(RESULT_SELECT_GROUP_MEMBERS, new ArrayList<>(mSelected));
            setResult(Activity.RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(KEY_SELECTED, new ArrayList<>(mSelected));
        outState.putBoolean(KEY_DEFAULT_SELECT_ALL, mDefaultSelectAll);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mChecker;
    }

    @Override
    protected void onDestroy() {
        if (mLoad != null) {
            mLoad.unsubscribe();
        }
        super.onDestroy();
    }

    /** A role heading (title set) or a member. */
    private static class Row {
        final String title;
        final GroupMember member;
        final boolean checkable;

        Row(String title, GroupMember member, boolean checkable) {
            this.title = title;
            this.member = member;
            this.checkable = checkable;
        }
    }

    private class MemberAdapter extends RecyclerView.Adapter<MemberHolder> {
        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).member == null ? 0 : 1;
        }

        @Override
        public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new MemberHolder(inflater.inflate(viewType == 0 ? R.layout.im_chat_item_group_members_choose_role
                    : R.layout.im_chat_item_group_members_choose, parent, false));
        }

        @Override
        public void onBindViewHolder(MemberHolder holder, int position) {
            holder.bind(mRows.get(position));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public void onViewRecycled(MemberHolder holder) {
            holder.release();
        }
    }

    private class MemberHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final CheckBox check;
        final ImageView avatar;
        Row row;
        Subscription nameSubscription;

        MemberHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            check = (CheckBox) itemView.findViewById(R.id.cb_select);
            avatar = (ImageView) itemView.findViewById(R.id.iv_head);
            itemView.setOnClickListener(this);
        }

        void bind(Row row) {
            this.row = row;
            release();
            if (row.member == null) {
                name.setText(row.title);
                return;
            }
            final String uri = row.member.getUri();
            name.setText(uri);
            check.setEnabled(row.checkable);
            check.setChecked(mSelected.contains(uri));
            check.setClickable(false);
            itemView.setEnabled(row.checkable);
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON, uri, avatar, true);
            nameSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs(String.valueOf(mGroupId), uri)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CharSequence>() {
                        @Override
                        public void call(CharSequence text) {
                            name.setText(text);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }

        void release() {
            if (nameSubscription != null) {
                nameSubscription.unsubscribe();
                nameSubscription = null;
            }
        }

        @Override
        public void onClick(View v) {
            if (row != null) {
                toggle(row);
            }
        }
    }
}
