/*
 * Declares a member-list presenter whose refresh takes a group id and a role string. Its view
 * receives members with role infos, search results, a no-result notice, group removal or dismissal
 * and a department-group flag. It differs from IGroupMembersPresenter by the role argument and
 * getNoResult, and it has no self-role members.
 */
package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public interface IGroupMemberBasePresenter {

    void init();

    void fresh(long pGroupId, String pRole);

    void cancelAll();

    void searchGroupMember(String keyWord);

    List<RoleInfo> getRoleInfos();

    interface View {
        void toast(String message);

        void showProgressDialog();

        void dismissProgressDialog();

        void getDataSuccess(List<GroupMember> pGroupMembers, List<RoleInfo> pRoleInfos);

        void getSearchResult(List<GroupMember> pGroupMembers);

        void getNoResult();

        void onRemoveGroup(long pGid);

        void onGroupDismiss(long pGid);

        void setIsDepartMentGroup(boolean pIsDepartMentGroup);
    }
}
