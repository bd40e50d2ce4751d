package com.nd.module_im.group.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

/**
 * Loads a group's join policies (or those of an old-style request policy) and changes the
 * group's join policy; IView shows the progress and outcome, and hears of the group's removal and
 * of members' role changes.
 */
public interface IGroupJoinSettingPresenter {

    void loadGroupJoinPolicy(@NonNull Context context, @NonNull Group group, @NonNull boolean forceNet);

    void loadOldGroupJoinPolicy(@NonNull Context context, @NonNull GroupJoinRequestPolicy policy, @NonNull boolean forceNet);

    void modifyGroupJoinPolicy(@NonNull Group group, @NonNull GroupJoinPolicy groupJoinPolicy);

    void destroy();

    interface IView {

        void showPending(int resId);

        void dismissPending();

        void showLoading();

        void hideLoading();

        void loadGroupJoinPolicySuccess(List<GroupJoinPolicy> groupJoinPolicyList);

        void loadGroupJoinPolicyFailed(Throwable e);

        void modifyGroupJoinPolicySuccess();

        void modifyGroupJoinPolicyFailed(Throwable e);

        void onGroupRemove(long groupId);

        void onGroupMemberRoleChange(long groupId, List<String> uris, RoleInfo newRole);
    }
}
