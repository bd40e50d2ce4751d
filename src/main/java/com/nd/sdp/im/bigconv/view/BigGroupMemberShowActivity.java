/*
 * Shows a big group's members and lets the user tap a member to open a chat or profile, or
 * long-press to get a dialog for removing a lower-ranked member. onCreate builds the change
 * presenter and looks up the group, closing the screen if the group is not stored locally.
 * getDataSuccess, overridden from the base class, caches the member list and then refreshes. The
 * refresh reloads the group, reads the current user's role on the IO scheduler and installs the
 * list listeners on the main thread using that role. Presenter callbacks show toasts or redraw the
 * adapter, and onDestroy cancels pending presenter work.
 */
package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.presenter.IGroupMemberChangePresenter;
import com.nd.module_im.group.presenter.impl.GroupMemberChangePresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BigGroupMemberShowActivity extends BigGroupMemberBaseActivity implements IGroupMemberChangePresenter.View {

    /**
     * Created in onCreate before the missing-group check, so it is never null by the time
     * onDestroy calls cancelAll, even when the screen closes at once.
     */
    private IGroupMemberChangePresenter mChangePresenter;
    /**
     * Null until the first getDataSuccess; it is handed to the presenter together with the member
     * chosen for removal.
     */
    private List<GroupMember> mGroupMembers;
    /**
     * Looked up again on every data refresh, so it reflects the locally stored group at that
     * moment.
     */
    private Group mGroup;


    /**
     * Intent extra keys written by the second startActivity overload; the group id uses the
     * literal "KEY_GID" instead.
     */
    private static final String KEY_FOCUS_ON_SEARCH = "focusOnSearch";
    private static final String KEY_TITLE = "title";

    public BigGroupMemberShowActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the early return below, because onDestroy still runs
        // after finish().
        mChangePresenter = new GroupMemberChangePresenter(this, getGroupId());
        mGroup = ContactSdkUtil.getGroupByGid(getGroupId());
        // A group missing from local storage closes the screen, since role checks and listeners
        // depend on it.
        if (mGroup == null) {
            finish();
            return;
        }
    }

    @Override
    protected String getToolbarTitle() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        // The title extra is only written when non-empty, so a missing or empty one falls back to
        // the member management string.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.im_chat_member_management);
        }
        return title;
    }

    /**
     * Called each time the role is loaded; each set call replaces the list's previous listener
     * rather than adding another.
     */
    private void initEvent(final RoleInfo myRoleInfo) {
        //开启长按删除成员
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMember groupMember = mAdapter.getItem(position);
                // Concatenating with an empty string gives a String for the equals comparison with
                // the member's uri.
                String currentUri = MessageUtils.getCurrentUri() + "";
                // A smaller role id ranks higher: with my id 2 and a member's id 3 the dialog
                // opens, while a member with id 2 gets the self or permission toast. The rank
                // check runs first, so the self check only applies to equal or lower rank.
                if (myRoleInfo.getId() < groupMember.getRoleId()) {
                    //管理员或创建者可以修改低等级成员的设置
                    openNewGroupMemberSettingListDialog(myRoleInfo, groupMember, true);
                } else if (groupMember.getUri().equals(currentUri)) {
                    //自己不可以修改自己
                    ToastUtils.display(BigGroupMemberShowActivity.this, R.string.im_chat_can_not_change_setting_self);
                } else {
                    ToastUtils.display(BigGroupMemberShowActivity.this, R.string.im_chat_authentication_wrong);
                }
                // Returning true consumes the long press, so no item click fires after it.
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    GroupMember groupMember = (GroupMember) parent.getItemAtPosition(position);
                    // Tapping your own entry does nothing; the current user id is compared as a
                    // string with the member uri.
                    if (!(String.valueOf(UCManager.getInstance().getCurrentUserId())).equals(groupMember.getUri())) {
                        // The clickable flag decides between opening a chat and the generic avatar
                        // click handling for a person.
                        if (CompPage_GroupDetail.getGroupMemberClickable()) {
                            ActivityUtil.goChatActivity(BigGroupMemberShowActivity.this, groupMember.getUri(), null, "", false);
                        } else {
                            AvatarManger.instance.clickAvatar(MessageEntity.PERSON, groupMember.getUri(), view.getContext());
                        }
                    }
                } catch (Throwable e) {
                    // Any failure, including a failed cast of the item, is only logged and the tap
                    // is ignored.
                    Logger.e("BigGroupMemberShowActivity", e.getMessage());
                }
            }
        });
    }

    /**
     * Builds the option list, which can hold only the removal entry. It is added when the role
     * allows removal, unless isGroupDepartment is set and the member's add type is 3; the only
     * caller passes true.
     */
    private void openNewGroupMemberSettingListDialog(RoleInfo myRoleInfo, final GroupMember groupMember, boolean isGroupDepartment) {
        List<String> stringList = new ArrayList<>();
        final String memberRemove = getString(R.string.im_chat_remove_the_member_out_of_group);
        if (myRoleInfo.isAllowRemoveMember()) {
            if (!(isGroupDepartment && groupMember.getAddType() == 3)) {
                stringList.add(memberRemove);
            }
        }
        // With no options, a permission toast replaces an empty dialog.
        if (stringList.size() == 0) {
            ToastUtils.display(BigGroupMemberShowActivity.this, R.string.im_chat_authentication_wrong);
            return;
        }

        new MaterialDialog.Builder(this)
                .items(stringList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView,
                                            int position, CharSequence text) {
                        // The choice is matched by label text, not position, so the option order
                        // does not matter.
                        if (memberRemove.equals(text)) {
                            mChangePresenter.removeTheMemberOutOfGroup(groupMember, mGroupMembers);
                        }
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.im_chat_cancel)
                .show();


    }

    @Override
    public void getDataSuccess(List<GroupMember> groupMembers, List<RoleInfo> pRoleInfos) {
        // The base class handles the data before the list is cached and the listeners are
        // installed.
        super.getDataSuccess(groupMembers, pRoleInfos);
        mGroupMembers = groupMembers;
        refreshView(mGroupMembers);
    }



    private void refreshView(List<GroupMember> groupMembers) {
        // Listeners are only installed once the adapter exists and a non-empty member list has
        // arrived.
        if (mAdapter == null || groupMembers == null || groupMembers.size() == 0) {
            //do nothing
        } else {
            mGroup = ContactSdkUtil.getGroupByGid(getGroupId());
            if (mGroup != null) {
                doInitEvent(mGroup);
            }
        }
    }

    /**
     * getMyRoleInfo runs on the IO scheduler, and its result is delivered on the main thread
     * because initEvent touches views. On error the trace is printed and no new listeners are set.
     */
    private void doInitEvent(final Group group) {
        Observable
                .create(new Observable.OnSubscribe<RoleInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(rx.Subscriber<? super RoleInfo> subscriber) {
                        subscriber.onNext(group.getMyRoleInfo());
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoleInfo>() {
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RoleInfo groupRoleInfo) {
                        initEvent(groupRoleInfo);
                    }

                });
    }



    @Override
    public void toast(int resID) {
        ToastUtils.display(this, resID);
    }

    @Override
    public void changeSuccess() {
        // Only redraws the rows from the adapter's current data.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets no title or search flag, so the default title is used and search starts collapsed.
     */
    public static void startActivity(Activity activity, long groupId) {
        Intent intent = new Intent(activity, BigGroupMemberShowActivity.class);
        intent.putExtra("KEY_GID", groupId);
        activity.startActivity(intent);
    }


    public static void startActivity(Context context, long groupId, String title, boolean focusOnSearch) {
        Intent intent = new Intent(context, BigGroupMemberShowActivity.class);
        intent.putExtra("KEY_GID", groupId);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(KEY_TITLE, title);

        }
        intent.putExtra(KEY_FOCUS_ON_SEARCH, focusOnSearch);
        // A non-activity context has no task of its own, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            // Only added for non-activity contexts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setToolBarMenu(Menu menu) {
        super.setToolBarMenu(menu);
        // When the flag is set, the search action view is expanded as soon as the menu is built.
        boolean focusOnSearch = getIntent().getBooleanExtra(KEY_FOCUS_ON_SEARCH, false);
        if (focusOnSearch){
            MenuItem mSearchMenu = menu.findItem(R.id.chat_menu_search);
            mSearchMenu.expandActionView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's outstanding work once the screen is gone.
        mChangePresenter.cancelAll();
    }
}
