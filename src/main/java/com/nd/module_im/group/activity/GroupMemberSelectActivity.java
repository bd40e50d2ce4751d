/*
 * Shows the members of a group with checkboxes so the user can pick several of them, and returns
 * the picked members' uris to the caller. onCreate reads the preselected uids, hidden uids and
 * select-all flag from the intent. The first getDataSuccess applies them to the loaded list and
 * hands the result to the adapter. After that, the adapter's DataSetObserver keeps the select-all
 * box, the count on the finish button and the button's enabled state in step with the checked
 * members. setResultAtAll packs the checked uris into the result, and the static startActivity
 * overloads build the intent and start this screen for a result.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.adapter.GroupMemberListAdapter2;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群成员的展示、且带有选择功能的界面。主要用于标记<b>某些</b>群成员的.
 *
 */
public class GroupMemberSelectActivity extends GroupMemberAtActivity {

    /**
     * Uids to show as already checked; onCreate copies them into mSelectedUids and getDataSuccess
     * compares them with each member's getUri.
     */
    public static final String KEY_SELECTED = "selectedUids";

    /**
     * The longest startActivity overload always writes this extra, and the shorter overloads pass
     * 0 for it.
     */
    public static final String KEY_LIMIT = "limitSize";
    /**
     * 选满时的提示语，可选<p/>
     * <b>注意: </b>如果不需要改值，则可以不传
     */
    public static final String KEY_REACH_LIMIT_TIP = "reachLimitTip";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SELECT_ALL_TITLE = "selectAllTitle";
    public static final String KEY_DEFAULT_SELECT_ALL = "defaultSelectAll";
    /**
     * Uids of members that getDataSuccess removes from the loaded list before anything is checked
     * or shown.
     */
    public static final String KEY_HIDDEN_MEMBER_UID = "hiddenMemberUid";
    /**
     * 自定义回话成员获取的Provider；默认值为null
     */
    public static final String KEY_SORT_PROVIDER_NAME = "customMembersProviderName";

    private String mSelectAllTitle;

    /**
     * Stays null until the first non-empty member list arrives, and that null check makes the
     * intent's preselection apply only once, so later reloads do not overwrite what the user has
     * checked since.
     */
    private List<GroupMember> mSelectedMembers;

    /**
     * Filled only from the intent in onCreate and used only to seed the first selection.
     */
    private final ArrayList<String> mSelectedUids = new ArrayList<>();//已经选中的群成员的uid;

    /**
     * 隐藏的member，不用显示在列表中
     */
    private ArrayList<String> mHiddenUids = new ArrayList<>();

    /**
     * When true, every member left after hiding starts out checked, whatever mSelectedUids
     * contains.
     */
    private boolean mDefaultSelectAll = false;

    public GroupMemberSelectActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSelectAllTitle = intent.getStringExtra(KEY_SELECT_ALL_TITLE);

        ArrayList<String> selectedUids = intent.getStringArrayListExtra(KEY_SELECTED);
        if (selectedUids != null) {
            mSelectedUids.addAll(selectedUids);
        }
        // This runs after super.onCreate so that mBtFinish exists; it shows the count from the
        // intent before any member data has loaded, e.g. two preselected uids give "(2)".
        setSelectCount(mSelectedUids.size());

        mDefaultSelectAll = intent.getBooleanExtra(KEY_DEFAULT_SELECT_ALL, false);

        ArrayList<String> hiddenUid = intent.getStringArrayListExtra(KEY_HIDDEN_MEMBER_UID);
        if (hiddenUid != null) {
            mHiddenUids.addAll(hiddenUid);
        }
    }

    @Override
    protected void setHeaderView() {
        // Only a group found locally that is not a big-group conversation gets the parent's
        // header. An unknown group or a big group gets no header, and a row tap toggles that row's
        // checkbox instead.
        Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
        if (group != null && !ConversationUtils.isBigGroupConversation(group.getConvid())) {
            super.setHeaderView();
        }else {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mAdapter.clickCheckBox(view);
                }
            });
        }
    }

    @Override
    protected String getHeaderTitle() {
        // Falls back to the built-in "select all" string when the caller passed a null or empty
        // title.
        return TextUtils.isEmpty(mSelectAllTitle) ? getString(R.string.im_chat_group_member_select_all) : mSelectAllTitle;
    }

    @Override
    protected String getToolbarTitle() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        // Keeps the parent's toolbar title unless the caller supplied a non-empty one.
        return TextUtils.isEmpty(title) ? super.getToolbarTitle() : title;
    }

    /**
     * Left empty so the current user stays in the list and can be checked like anyone else.
     */
    @Override
    protected void filterSelf(List<GroupMember> membersData) {
        //不过滤自己
    }

    @Override
    public void getDataSuccess(List<GroupMember> listDatas, List<RoleInfo> roleInfos) {
        // A null or empty list returns before super is called, so the adapter is not refreshed
        // with it.
        if (listDatas == null || listDatas.isEmpty()) {
            return;
        }
        //让成员中不含有 要被过滤掉成员
        if (mHiddenUids != null && !mHiddenUids.isEmpty()) {
            // Loops over a copy because removing from listDatas while looping over it would throw
            // ConcurrentModificationException.
            List<GroupMember> members = new ArrayList<>(listDatas);
            for (GroupMember member : members) {
                if (mHiddenUids.contains(member.getUri())) {
                    listDatas.remove(member);
                }
            }
        }

        if (mSelectedMembers == null) {
            mSelectedMembers = new ArrayList<>();
            for (GroupMember member : listDatas) {
                // With 5 members, 2 of them in mSelectedUids and the flag off, 2 are checked; with
                // the flag on, all 5 are checked.
                if (mSelectedUids.contains(member.getUri()) || mDefaultSelectAll) {
                    mSelectedMembers.add(member);
                }
            }
            mAdapter.addChecked(mSelectedMembers);
            // The select-all box is ticked only when every remaining member was checked, e.g. 4 of
            // 4; the earlier empty-list return rules out a 0 == 0 match.
            if (mSelectedMembers.size() == listDatas.size() && mAllCheckBox != null) {
                mAllCheckBox.setChecked(true);
            }
            setSelectCount(mSelectedMembers.size());
        }

        // super runs last so that the parent receives the list with hidden members already
        // removed.
        super.getDataSuccess(listDatas, roleInfos);
    }

    /**
     * 打开群成员列表界面
     *
     * @param activity      当前的Activity
     * @param gId           群ID
     * @param title         标题，可以为空
     * @param selectAllTitle        全选栏的标题，可以为空
     * @param selectedUids  已选的成员ID列表，可以为空
     * @param requestCode   结果的请求码
     */
    public static void startActivity(Activity activity, long gId, String title, String selectAllTitle, ArrayList<String>
            selectedUids, int requestCode) {
        // Uses no default select-all and no hidden members.
        startActivity(activity, gId, title, selectAllTitle, selectedUids, false, null, requestCode);
    }

    public static void startActivity(Activity activity, long gId, String title, String selectAllTitle, ArrayList<String>
            selectedUids, boolean defaultSelectAll, ArrayList<String> hiddenUids, int requestCode) {
        // Passes a limit of 0 and no reach-limit tip or members provider.
        startActivity(activity, gId, title, selectAllTitle, selectedUids, defaultSelectAll, hiddenUids, requestCode,
                0, null, null);
    }

    public static void startActivity(Activity activity, long gId, String title, String selectAllTitle, ArrayList<String>
            selectedUids, boolean defaultSelectAll, ArrayList<String> hiddenUids, int requestCode,
                                     int limit, String reachLimitTip, String customMembersProviderName) {
        Intent intent = new Intent(activity, GroupMemberSelectActivity.class);
        intent.putExtra("KEY_GID", gId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SELECT_ALL_TITLE, selectAllTitle);
        intent.putStringArrayListExtra(KEY_SELECTED, selectedUids);
        intent.putExtra(KEY_DEFAULT_SELECT_ALL, defaultSelectAll);
        intent.putStringArrayListExtra(KEY_HIDDEN_MEMBER_UID, hiddenUids);
        // The tip and the provider name are written only when non-empty, so a reader sees those
        // extras as absent rather than blank.
        if(!TextUtils.isEmpty(reachLimitTip)){
            intent.putExtra(KEY_REACH_LIMIT_TIP, reachLimitTip);
        }
        intent.putExtra(KEY_LIMIT, limit);
        if(!TextUtils.isEmpty(customMembersProviderName)){
            intent.putExtra(KEY_SORT_PROVIDER_NAME, customMembersProviderName);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @NonNull
    @Override
    protected GroupMemberListAdapter2 getGroupMemberAdapter() {
        return new GroupMemberListAdapter2(this, new DataSetObserver() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                // Runs on every adapter change, so the header box, the count and the finish button
                // always follow the adapter's checked set.
                ObservableArrayList<GroupMember> members = mAdapter.getCheckedMembers();
                if (members != null) {
                    List<GroupMember> allMembers = getAllGroupMembersCopy();
                    if (mAllCheckBox != null) {
                        // The box is ticked only for a non-empty selection equal in size to the
                        // full member copy, e.g. 3 of 3; 0 of 0 stays unticked.
                        mAllCheckBox.setChecked(!members.isEmpty() && (members.size() == allMembers.size()));
                    }
                    setSelectCount(members.size());
                    // With nothing checked the finish button is disabled, so a result is never
                    // returned empty through it.
                    if (members.size() == 0) {
                        mBtFinish.setEnabled(false);
                    } else {
                        mBtFinish.setEnabled(true);
                    }
                }
                // The selected-members strip is refreshed even when the adapter returns no checked
                // list.
                mSelectedAdapter.notifyDataSetChanged();
            }
        },mGroupId);
    }

    @Override
    protected void setResultAtAll() {
        ObservableArrayList<GroupMember> members = mAdapter.getCheckedMembers();
        assert members != null;
        ArrayList<String> uids = new ArrayList<>();
        // With no checked members, nothing is returned and the activity stays open.
        if (!members.isEmpty()) {
            for (GroupMember groupMember : members) {
                uids.add(groupMember.getUri());
            }
            Intent intent = new Intent();
            // The caller reads the picked uris back under "select_group_members", in the adapter's
            // checked order.
            intent.putExtra("select_group_members", uids);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void setSelectCount(int count) {
        String finish = getString(R.string.im_chat_finish);
        String format;
        // Counts above 99 are capped, e.g. 5 gives the finish text plus "(5)" and 120 gives the
        // finish text plus "(99+)".
        if (count > 99) {
            format = "(99+)";
        }else {
            format = "(" + count + ")";
        }
        mBtFinish.setText(finish + format);
    }

    @Override
    protected void onSelectAll() {
        // The box's state is read before the change: if it was ticked, every member is unchecked;
        // otherwise every member in the adapter's original list is checked.
        boolean origin = mAllCheckBox != null && mAllCheckBox.isChecked();

        mAdapter.clearChecked();
        if (!origin) {
            mAdapter.addChecked(mAdapter.getOriginalList());
        }
        mAdapter.notifyDataSetChanged();
    }
}
