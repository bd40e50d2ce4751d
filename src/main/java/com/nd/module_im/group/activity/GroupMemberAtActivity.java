/*
 * Shows a group's members for choosing whom to mention. Chosen members appear as avatars in a
 * horizontal strip above the list, and a header row lets the user choose everyone. The base screen
 * loads the members, then getDataSuccess and getSearchResult drop the current user and pass the
 * list to the adapter. The adapter's checked-members list is the shared state: row taps change it,
 * the adapter's observer refreshes the strip and the all-members checkbox, and tapping an avatar
 * in the strip unchecks that member. Finishing returns either the chosen uris with RESULT_OK under
 * RESULT_PARAM_SELECT_GROUP_MEMBERS, or result code 1 for everyone.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.adapter.GroupMemberListAdapter2;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 群成员选择界面
 */
public class GroupMemberAtActivity extends GroupMemberBaseActivity {
    /**
     * 返回已选群成员uri的集合
     */
    public static final String RESULT_PARAM_SELECT_GROUP_MEMBERS = "select_group_members";

    protected Button mBtFinish;
    /**
     * Holds no data of its own; every call reads mAdapter's checked list directly.
     */
    protected SelectedAdapter mSelectedAdapter;
    /**
     * Exists only when the header row is added, which happens when limitSize is 0; otherwise it
     * stays null, so every use checks for null.
     */
    protected CheckBox mAllCheckBox;

    public GroupMemberAtActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate inflates the layout chosen by setContentView and builds the member
        // list before the strip views below are looked up.
        super.onCreate(savedInstanceState);
        RecyclerView rvSelectedMembers = (RecyclerView) findViewById(R.id.rvSelectedMembers);
        // Horizontal, so the chosen members form a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSelectedMembers.setLayoutManager(linearLayoutManager);
        // Recycling children on detach sends holders through onViewRecycled, which cancels their
        // pending name lookups.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        mSelectedAdapter = new SelectedAdapter();
        rvSelectedMembers.setAdapter(mSelectedAdapter);
        mBtFinish = (Button) findViewById(R.id.btn_finish_select);
        mBtFinish.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // A ticked all-members box takes precedence over any individual picks.
                if (mAllCheckBox != null && mAllCheckBox.isChecked()) {
                    setResultAtAll();
                } else {
                    ObservableArrayList<GroupMember> checkedMembers = mAdapter.getCheckedMembers();
                    assert checkedMembers != null;
                    // With nothing checked, the tap does nothing: no result is set and the screen
                    // stays open.
                    if (!checkedMembers.isEmpty()) {
                        // Uris keep the checked-list order; for example, members A then B checked
                        // give ["uriA", "uriB"] as a String ArrayList extra.
                        ArrayList<String> uris = new ArrayList<>();
                        for (GroupMember groupMember : checkedMembers) {
                            uris.add(groupMember.getUri());
                        }
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_PARAM_SELECT_GROUP_MEMBERS, uris);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void setHeaderView() {
        // limitSize is 0 both when it is passed as 0 and when it is absent, and only then is the
        // choose-everyone row added.
        final int limit = getIntent().getIntExtra("limitSize", 0);
        if (limit == 0) {
            //有 至此全部 选项
            View headView = getLayoutInflater().inflate(R.layout.im_chat_group_members_list_item, mListView, false);
            // INVISIBLE rather than GONE keeps the avatar's space, so the title lines up with the
            // member names below it.
            headView.findViewById(R.id.group_member_head_image).setVisibility(View.INVISIBLE);
            mAllCheckBox = (CheckBox) headView.findViewById(R.id.checkbox);
            mAllCheckBox.setVisibility(View.VISIBLE);
            headView.setBackgroundResource(R.drawable.bg_white_ripple);
            ((TextView) headView.findViewById(R.id.group_member_name)).setText(getHeaderTitle());
            mListView.addHeaderView(headView);
            // Tapping the header row returns everyone at once; it does not just toggle the box.
            headView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    onSelectAll();
                }
            });
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // When the header exists it is position 0 and has its own click listener, so it is
                // skipped here.
                if (limit == 0 && position == 0) {//点的是全员@那一行
                    return;
                }
                // The adapter updates its checked list, and its observer then refreshes the strip
                // and the all-members box.
                mAdapter.clickCheckBox(itemView);
            }
        });
    }

    /**
     * Hook for subclasses; the default returns everyone immediately.
     */
    protected void onSelectAll() {
        setResultAtAll();
    }

    protected String getHeaderTitle() {
        return getString(R.string.im_chat_choose_all_member);
    }

    /**
     * Result code 1 with no data tells the caller that everyone was chosen; it differs from
     * RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    protected void setResultAtAll() {
        setResult(1);
        finish();
    }

    @Override
    protected void setContentView() {
        // Called from the base onCreate before any view lookup; this layout also holds the strip
        // and the finish button.
        setContentView(R.layout.im_chat_activity_group_member_at);
    }

    @Override
    public void getDataSuccess(List<GroupMember> groupMembers, List<RoleInfo> roleInfos) {
        // The base stores its full copy before the self-filter runs, so that copy still includes
        // the current user; the observer's size check relies on this.
        super.getDataSuccess(groupMembers, roleInfos);

        filterSelf(groupMembers);

        mAdapter.setData(groupMembers, mRoleInfos);
    }

    @Override
    public void getSearchResult(List<GroupMember> groupMembers) {
        super.getSearchResult(groupMembers);

        filterSelf(groupMembers);

        mAdapter.setData(groupMembers, mRoleInfos);
    }

    /**
     * Removes in place at most the first entry whose uri matches the current user, and leaves the
     * list unchanged when there is none. The break matters because size is read once: continuing
     * after a removal would index past the shortened list.
     */
    protected void filterSelf(List<GroupMember> groupMembers) {
        int size = groupMembers.size();
        for (int i = 0; i < size; i++) {
            if (groupMembers.get(i).getUri().equals(IMGlobalVariable.getCurrentUri())) {
                groupMembers.remove(i);
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    public static void startActivity(Activity activity, long gid, int requestCode) {
        Intent intent = new Intent(activity, GroupMemberAtActivity.class);
        intent.putExtra(KEY_GID, gid);
        activity.startActivityForResult(intent, requestCode);
    }

    @NonNull
    @Override
    protected GroupMemberListAdapter2 getGroupMemberAdapter() {
        // The observer runs on every change to the adapter's data or checks, keeping the strip and
        // the all-members box in step.
        return new GroupMemberListAdapter2(this, new DataSetObserver() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                ObservableArrayList<GroupMember> checkedMembers = mAdapter.getCheckedMembers();
                if (checkedMembers != null) {
                    // The full copy includes the current user, whom the list omits. For example,
                    // with 5 members including self, the box becomes ticked once 4 are checked.
                    // During a search the copy still holds the whole group.
                    List<GroupMember> groupMemberList = getAllGroupMembersCopy();
                    //exclude self
                    if (mAllCheckBox != null) {
                        mAllCheckBox.setChecked(checkedMembers.size() == groupMemberList.size() - 1);
                    }
                }
                // The strip rereads the checked list on each change because it has no copy to
                // update.
                mSelectedAdapter.notifyDataSetChanged();
            }
        }, mGroupId);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_select_group_member);
    }

    /**
     * Keeps the name-lookup subscription so that rebinding or recycling cancels the previous
     * lookup before a late name can label the wrong avatar.
     */
    private class SelectedViewHolder extends RecyclerView.ViewHolder {
        public Subscription subscription;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        private void recycle() {
            RxJavaUtils.doUnsubscribe(subscription);
        }

        /**
         * Users are looked up by friend name and other uri types by contact-cache display name.
         * The name only sets the avatar's accessibility description, and errors are ignored, so
         * the previous description stays.
         */
        private void setUserName(String uri) {
            RxJavaUtils.doUnsubscribe(subscription);
            ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(uri);
            Observable<CharSequence> observable;
            if (type == ContactCacheType.USER) {
                observable = FriendNameUtils.getName(true, uri);
            } else {
                observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, uri);
            }
            subscription = observable
                    .subscribe(new Subscriber<CharSequence>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence s) {
                            // Each emitted name replaces the description set by the one before it.
                            String description = getString(R.string.im_chat_item_head_content_description, s);
                            itemView.setContentDescription(description);
                        }
                    });
        }
    }

    /**
     * Each item is the avatar of one checked member, and tapping an item unchecks that member.
     */
    protected class SelectedAdapter extends RecyclerView.Adapter<SelectedViewHolder> implements View.OnClickListener {

        protected SelectedAdapter() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // onBindViewHolder casts the item root to ImageView, so this layout's root must be
            // one.
            View itemView = getLayoutInflater().inflate(R.layout.im_chat_item_selected_members, parent, false);
            return new SelectedViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int position) {
            ObservableArrayList<GroupMember> checkedMembers = mAdapter.getCheckedMembers();
            assert checkedMembers != null;
            // The position indexes the live checked list, which getItemCount also reads, so the
            // two stay consistent.
            GroupMember groupMember = checkedMembers.get(position);
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON, groupMember.getUri(), (ImageView) holder.itemView, true);
            // The tag carries the member so the shared click handler knows whom to remove.
            holder.itemView.setTag(groupMember);
            holder.itemView.setOnClickListener(this);
            holder.setUserName(groupMember.getUri());
        }

        @Override
        public int getItemCount() {
            ObservableArrayList<GroupMember> checkedMembers = mAdapter.getCheckedMembers();
            return checkedMembers == null ? 0 : checkedMembers.size();
        }

        @Override
        public void onViewRecycled(SelectedViewHolder holder) {
            super.onViewRecycled(holder);
            holder.recycle();
        }

        @Override
        public void onClick(View v) {
            ObservableArrayList<GroupMember> checkedMembers = mAdapter.getCheckedMembers();
            assert checkedMembers != null;
            // Removes the member from the shared checked list, then refreshes both the main list's
            // checkboxes and this strip.
            checkedMembers.remove((GroupMember) v.getTag());
            mAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }
}
