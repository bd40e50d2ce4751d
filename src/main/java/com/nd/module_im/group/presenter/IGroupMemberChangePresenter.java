package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * Changes one member of a group: grants or revokes administration, or removes the member; the
 * view is told the outcome.
 */
public interface IGroupMemberChangePresenter {

    void revokeAdministration(GroupMember member, List<GroupMember> admins);

    void grantAdministration(GroupMember member, List<GroupMember> admins);

    void removeTheMemberOutOfGroup(GroupMember member, List<GroupMember> allAdmins);

    void cancelAll();

    interface View {

        void toast(int resId);

        void changeSuccess();
    }
}
