/*
 * Declares a member-list presenter refreshed by group id alone, with search, role infos and a
 * nullable own-role getter. Its view also hears when that own role changes. It does not extend
 * IGroupMemberBasePresenter and has no no-result callback.
 */
package com.nd.module_im.group.presenter;

import android.support.annotation.Nullable;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public interface IGroupMembersPresenter {

    void init();

    void fresh(long pGroupId);

    void cancelAll();

    void searchGroupMember(String keyWord);

    List<RoleInfo> getRoleInfos();

    @Nullable
    RoleInfo getMySelfRole();

    interface View {
        void toast(String message);

        void showProgressDialog();

        void dismissProgressDialog();

        void getDataSuccess(List<GroupMember> pGroupMembers, List<RoleInfo> pRoleInfos);

        void getSearchResult(List<GroupMember> pGroupMembers);

        void onRemoveGroup(long pGid);

        void onGroupDismiss(long pGid);

        void onSelfRoleChanged(RoleInfo pRoleInfo);

        void setIsDepartMentGroup(boolean pIsDepartMentGroup);
    }
}
