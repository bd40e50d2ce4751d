/*
 * Lists a group's members: tapping a member opens a chat or their avatar page, and long-pressing
 * offers to remove them when the user's role allows it. Member data from the base class arrives in
 * getDataSuccess or getSearchResult. That list is stored, put into the adapter by refreshView, and
 * the group is reloaded. doInitEvent then fetches the user's own role on an IO scheduler and, on
 * the main thread, initEvent installs the click listeners. Removal goes through
 * GroupMemberChangePresenter, which reports back through toast and changeSuccess; it is created in
 * onCreate and cancelled in onDestroy.
 */
package com.nd.module_im.group.activity;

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
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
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

public class GroupMemberShowActivity extends GroupMemberBaseActivity implements IGroupMemberChangePresenter.View {
    private static final String KEY_FOCUS_ON_SEARCH = "focusOnSearch";
    /**
     * Optional toolbar title; only the Context overload of startActivity writes it, and only when
     * it is non-empty.
     */
    private static final String KEY_TITLE = "title";

    private IGroupMemberChangePresenter mChangePresenter;
    private Group mGroup;
    /**
     * The list most recently shown, either the full load or a search result; it is handed to the
     * presenter when a member is removed.
     */
    private List<GroupMember> mGroupMembers;

    public GroupMemberShowActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the group check, so onDestroy can call cancelAll even
        // when the activity finishes straight away.
        mChangePresenter = new GroupMemberChangePresenter(this, getGroupId());
        mGroup = ContactSdkUtil.getGroupByGid(getGroupId());
        // finish() only schedules closing; onCreate still returns normally when the group is not
        // known locally.
        if (mGroup == null) {
            finish();
        }
    }

    @Override
    protected String getToolbarTitle() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        return TextUtils.isEmpty(title) ? getString(R.string.im_chat_member_management) : title;
    }

    /**
     * Runs after every successful refresh, so each call replaces the previously installed
     * listeners with ones bound to the latest role.
     */
    private void initEvent(final RoleInfo myRoleInfo) {
        // 给ListView设置长按item的事件
        AdapterView.OnItemLongClickListener myItemLongListener = new AdapterView.OnItemLongClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMember groupMember = (GroupMember) mAdapter.getItem(position);
                String uid = "" + MessageUtils.getCurrentUri();

                // A smaller role id outranks a larger one: with my id 1 and the member's id 3 the
                // removal dialog opens, while equal ids, e.g. 2 and 2, only show a toast.
                if (myRoleInfo.getId() < groupMember.getRoleId()) {//只有权限大的才能操作权限小的成员

                    openNewGroupMemberSettingListDialog(myRoleInfo, groupMember, mIsDepartMentGroup);

                } else {    //权限小的 只能 弹出无权限提示
                    //检查所选成员是否为本人
                    if (groupMember.getUri().equals(uid)) {
                        ToastUtils.display(GroupMemberShowActivity.this, R.string.im_chat_can_not_change_setting_self);
                    } else {

                        ToastUtils.display(GroupMemberShowActivity.this, R.string.im_chat_authentication_wrong);
                    }
                }
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        };

        mListView.setOnItemLongClickListener(myItemLongListener);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                GroupMember selectedMember = (GroupMember) parent.getItemAtPosition(position);
                // Tapping the current user's own row does nothing.
                String strSelfUri = String.valueOf(UCManager.getInstance().getCurrentUserId());

                if(strSelfUri.equals(selectedMember.getUri())){
                    return;
                }

                // A component-level flag chooses between opening a chat with the member and the
                // avatar click behaviour for that person.
                if(CompPage_GroupDetail.getGroupMemberClickable()) {
                    ChatActivityJumpUtils.getInstance().goChatActivity(GroupMemberShowActivity.this, selectedMember.getUri(), null, "", false);
                }else{
                    AvatarManger.instance.clickAvatar(MessageEntity.PERSON, selectedMember.getUri(), view.getContext());
                }

                }catch (Throwable t){
                    Logger.e("BigGroupMemberShowActivity",t.getMessage());
                }
            }
        });
    }

    /**
     * 展示长按群成员后，将此人请出群的操作选择dialog
     *
     * @param roleInfo 执行该操作用户的角色信息
     * @param member       被操作的成员
     * @param isDepartMentGroup 是否为部门群
     */
    private void openNewGroupMemberSettingListDialog(RoleInfo roleInfo, final GroupMember member, boolean isDepartMentGroup) {
        List<String> str = new ArrayList<>();
        final String memberRemove = getString(R.string.im_chat_remove_the_member_out_of_group);
        //是否有将成员请出群功能
        if (roleInfo.isAllowRemoveMember() &&  !(isDepartMentGroup && member.getAddType() == 3)) {//删除该成员
            str.add(memberRemove);
        }

        // When no action is available, a no-permission toast is shown instead of an empty dialog.
        if (str.size() == 0) {
            ToastUtils.display(GroupMemberShowActivity.this, R.string.im_chat_authentication_wrong);
        } else {
            new MaterialDialog.Builder(this).items(str).itemsCallback(new MaterialDialog.ListCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    // The chosen item is identified by comparing its text with the removal label.
                    if (memberRemove.equals(text)) {    //删除该成员
                        mChangePresenter.removeTheMemberOutOfGroup(member, mGroupMembers);
                    }
                    dialog.dismiss();
                }
            }).negativeText(R.string.im_chat_cancel).show();
        }
    }

    @Override
    public void getDataSuccess(List<GroupMember> listDatas, List<RoleInfo> roleInfos) {
        super.getDataSuccess(listDatas, roleInfos);
        // The base class handles the data first; the list is then kept for removal calls and
        // shown.
        mGroupMembers = listDatas;
        refreshView(mGroupMembers);
    }

    @Override
    public void getSearchResult(List<GroupMember> membersSearch) {
        super.getSearchResult(membersSearch);
        // A search result replaces the stored list, so a removal started during a search is given
        // the filtered list.
        mGroupMembers = membersSearch;
        refreshView(mGroupMembers);
    }

    public void refreshView(List<GroupMember> membersSearch) {
        // A null or empty list is skipped, so the adapter keeps its previous rows and the
        // listeners are not reinstalled.
        if (mAdapter != null && membersSearch != null && (membersSearch.size() != 0)) {
            mAdapter.setData(membersSearch, mRoleInfos);
            // The group is reloaded on each refresh, so the role used for permissions reflects the
            // latest local data.
            mGroup = ContactSdkUtil.getGroupByGid(getGroupId());
            if (mGroup != null) {
                doInitEvent(mGroup);
            }
        }
    }

    private void doInitEvent(Group group){
        final Group finalGroup = group;
        Observable.create(new Observable.OnSubscribe<RoleInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super RoleInfo> subscriber) {
                // getMyRoleInfo runs on the IO scheduler, and its result is delivered on the main
                // thread, where the listeners are attached.
                subscriber.onNext(finalGroup.getMyRoleInfo());
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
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
                        // On failure the stack trace is printed and no listeners are installed.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RoleInfo roleInfo) {
                        initEvent(roleInfo);
                    }
                });
    }

    @Override
    public void toast(int resId) {
        ToastUtils.display(this, resId);
    }

    @Override
    public void changeSuccess() {
        // After the presenter reports a change, the adapter redraws its current data.
        mAdapter.notifyDataSetChanged();
    }

    public static void startActivity(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupMemberShowActivity.class);
        // Starts the screen without a title or search focus and without expecting a result.
        intent.putExtra("KEY_GID", groupId);
        activity.startActivity(intent);
    }

    public static void startActivity(Context cxt, long groupId, String title, boolean focusOnSearch) {
        Intent intent = new Intent(cxt, GroupMemberShowActivity.class);
        intent.putExtra("KEY_GID", groupId);
        if(!TextUtils.isEmpty(title)){
            intent.putExtra(KEY_TITLE, title);
        }
        intent.putExtra(KEY_FOCUS_ON_SEARCH, focusOnSearch);
        // Starting from a non-activity context has no task to join, so NEW_TASK is required.
        if (!(cxt instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        cxt.startActivity(intent);
    }

    @Override
    protected void setToolBarMenu(Menu menu) {
        super.setToolBarMenu(menu);

        // When the caller asked for it, the search action is expanded as soon as the menu is
        // built.
        if (getIntent().getBooleanExtra(KEY_FOCUS_ON_SEARCH, false)) {
            MenuItem menuItem = menu.findItem(R.id.chat_menu_search);
            menuItem.expandActionView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's outstanding work after the base teardown, so no callbacks reach
        // this activity once it is destroyed.
        mChangePresenter.cancelAll();
    }
}
