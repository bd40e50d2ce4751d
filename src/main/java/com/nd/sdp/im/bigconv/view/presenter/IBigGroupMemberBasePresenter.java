/*
 * Contract between the big-group member presenter and its view: the presenter loads members page
 * by page and can be cancelled, and the view shows progress and receives members with role info or
 * a toast.
 */
package com.nd.sdp.im.bigconv.view.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public interface IBigGroupMemberBasePresenter {
    public interface View {
        void showProgressDialog();

        void getDataSuccess(List<GroupMember> pMembers, List<RoleInfo> pRoleInfos);

        void getNoResult();

        void dismissProgressDialog();

        void toast(String pMsg);
    }

    void getMembersByPage(int offset, int size);

    void cancelAll();
}
