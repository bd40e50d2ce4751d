/*
 * Defines the contract for the invitation display screen: init and destroy bracket the presenter's
 * life, loadGroupDetail and loadInvitation fetch data, and shareInvitation sends one. The View
 * gets loading, error, no-data and no-network states, the invitation, the group number and group
 * change events.
 */
package com.nd.module_im.group.invitation;

import android.content.Context;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public interface IGroupInvitationPresenter {

    /**
     * 初始化,创建时调用.监听群信息变化
     */
    void init();

    /**
     * 销毁时调用.释放资源
     */
    void destroy();

    void loadGroupDetail();

    void loadInvitation();

    void shareInvitation(Invitation pInvitation);

    interface View {

        Context getContext();

        void showInvitation(Invitation invitation);

        void onGroupInfoChange(Group group, Map<String, Object> info);

        void onRemoveGroup(long gid);

        void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo newRoleInfo);

        void getGroupNumSuccess(long gnum);

        void showLoading();

        void showLoadDataError(Throwable pE);

        void showNoData();

        void showNoNetWork();

    }
}
