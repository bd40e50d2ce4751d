/*
 * Drives a group's join-policy settings screen. It loads the selectable policy templates together
 * with the group's current policy, saves a changed policy, and forwards group removal and member
 * role changes to the view. Loading combines the template list with either the policy fetched for
 * the group or, for the older request-policy enum, template "0" marked to match it. The merged
 * list goes to the view with the current entry first. SDK calls run on the IM network scheduler
 * and results arrive on the main thread. Observers are registered in the constructor and released
 * by destroy, which also nulls the view so late callbacks do nothing.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.module_im.group.presenter.IGroupJoinSettingPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.group_joinpolicy.GroupJoinManager;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempUpdateManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class GroupJoinSettingPresenter implements IGroupJoinSettingPresenter {
    /**
     * Set to null by destroy, and every callback checks it, so results arriving after teardown are
     * dropped.
     */
    private IView mView = null;
    /**
     * Held so destroy can cancel a load or save that is still in flight.
     */
    private Subscription mLoadOldGroupJoinPolicySubscription;
    private Subscription mModifyGroupJoinPolicySubscription;
    private Subscription mLoadGroupJoinPolicySubscription;

    /**
     * Only removal of a group is forwarded to the view; all other group events are ignored here.
     */
    private IGroupChangedObserver mGroupChangedObserver = new IGroupChangedObserver() {
        @Override
        public void onGroupListInit() {

        }

        @Override
        public void onGroupInitFailed(Throwable e) {

        }

        @Override
        public void onCreateGroup(Group pGroup) {

        }

        @Override
        public void onAddGroup(Group pGroup) {

        }

        @Override
        public void onRemoveGroup(long gid) {
            if(mView != null) {
                mView.onGroupRemove(gid);
            }
        }

        @Override
        public void onGroupInfoChange(Group pGroup, Map<String, Object> mapProperties) {

        }

        @Override
        public void onGroupLevelChanged(Group pGroup) {

        }

        @Override
        public void onJoinGroupAccept(Group pGroup) {

        }




    };

    /**
     * Only member role changes are forwarded, with the group id, the affected member uris and the
     * new role.
     */
    private IGroupMemberChangedObserver mGroupMemberChangedObserver = new IGroupMemberChangedObserver() {
        @Override
        public void onAddGroupMember(long gid, List<GroupMember> pUris) {

        }

        @Override
        public void onRemoveGroupMember(long gid, List<String> pUris) {

        }

        @Override
        public void onInviteGroupMemberAccept(long gid, GroupMember pInfo) {

        }

        @Override
        public void onGroupMemberQuit(long gid, String pUri) {

        }

        @Override
        public void onGroupMemberRoleChange(long gid, List<String> pUris, RoleInfo pRoleInfo) {
            if(mView != null) {
                mView.onGroupMemberRoleChange(gid, pUris, pRoleInfo);
            }
        }

        @Override
        public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> pRoleInfos) {

        }

        @Override
        public void onGroupMemberInit(long gid, List<GroupMember> members) {

        }
    };

    public GroupJoinSettingPresenter(@NonNull IView view) {
        mView = view;
        init();
    }

    /**
     * Registers both observers on the shared MyGroupsProxy singleton. They stay registered until
     * destroy removes them, and until then they keep this presenter and its view reachable.
     */
    private void init(){
        MyGroupsProxy.getInstance().addGroupChangedObserver(mGroupChangedObserver);
        MyGroupsProxy.getInstance().addGroupMemberChangedObserver(mGroupMemberChangedObserver);
    }

    @Override
    public void loadGroupJoinPolicy(@NonNull Context context, @NonNull final Group group, @NonNull final boolean forceNet) {
        if(mView != null) {
            mView.showLoading();
        }

        // Fetches the group's own policy from GroupJoinManager by gid; any exception ends this
        // stream with onError.
        Observable<GroupJoinPolicy> observable = Observable.create(new Observable.OnSubscribe<GroupJoinPolicy>() {
            @Override
            public void call(Subscriber<? super GroupJoinPolicy> subscriber) {
                try {
                    GroupJoinPolicy policy = GroupJoinManager.getJoinPolicy(group.getGid());
                    subscriber.onNext(policy);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread());
        // combineLatest waits until both the templates and the group policy have emitted. After
        // that it emits again whenever either source emits a new value.
        mLoadGroupJoinPolicySubscription = Observable.combineLatest(JoinPolicyTempUpdateManager.INSTANCE.getAllTemplateObservable(context, forceNet),
                observable,

                new Func2<List<GroupJoinPolicy>, GroupJoinPolicy, List<GroupJoinPolicy>>() {

                    @Override
                    public List<GroupJoinPolicy> call(List<GroupJoinPolicy> groupJoinPolicies, GroupJoinPolicy groupJoinPolicy) {
                        // Puts the group's current policy in front of the templates by mutating
                        // the received list, so templates [A, B] with current policy P become [P,
                        // A, B].
                        groupJoinPolicies.add(0, groupJoinPolicy);
                        return groupJoinPolicies;
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<GroupJoinPolicy>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error from either source ends the combined stream, so the view leaves the
                // loading state and shows the failure.
                GroupLogUtils.e("GroupJoinSettingPresenter", e);
                if(mView != null) {
                    mView.hideLoading();
                    mView.loadGroupJoinPolicyFailed(e);
                }
            }

            @Override
            public void onNext(List<GroupJoinPolicy> groupJoinPolicies) {
                if(mView != null) {
                    mView.hideLoading();
                    mView.loadGroupJoinPolicySuccess(groupJoinPolicies);
                }
            }
        });
    }

    @Override
    public void loadOldGroupJoinPolicy(@NonNull Context context, @NonNull final GroupJoinRequestPolicy policy, @NonNull final boolean forceNet) {
        if(mView != null) {
            mView.showLoading();
        }
        // Variant for a group known only by the older GroupJoinRequestPolicy value. Template "0"
        // serves as the default policy, and its options are marked to match that value before
        // being combined with all templates.
        mLoadOldGroupJoinPolicySubscription = Observable.combineLatest(JoinPolicyTempUpdateManager.INSTANCE.getAllTemplateObservable(context, forceNet),
                JoinPolicyTempUpdateManager.INSTANCE.getTemplateObservable(context, "0"),
                new Func2<List<GroupJoinPolicy>, GroupJoinPolicy, List<GroupJoinPolicy>>() {
                    @Override
                    public List<GroupJoinPolicy> call(List<GroupJoinPolicy> pGroupJoinPolicies, GroupJoinPolicy defaultPolicy) {
                        // Clears every option's selection, then selects the one matching the old
                        // enum: AUTOMATIC_GRANT selects ALLOW_ALL, MANUAL_GRANT selects
                        // ADMIN_CONFIRM, and AUTOMATIC_REJECT selects REFUSE_ALL. For example,
                        // MANUAL_GRANT leaves only the ADMIN_CONFIRM option selected, and any
                        // other value leaves none selected.
                        for(IJoinPolicy p: defaultPolicy.getJoinPolicys()) {
                            p.setSelected(false);
                            JoinPolicyType type = p.getType();
                            if ((JoinPolicyType.ALLOW_ALL.equals(type) && GroupJoinRequestPolicy.AUTOMATIC_GRANT.equals(policy))
                                    || (JoinPolicyType.ADMIN_CONFIRM.equals(type) && GroupJoinRequestPolicy.MANUAL_GRANT.equals(policy))
                                    || (JoinPolicyType.REFUSE_ALL.equals(type) && GroupJoinRequestPolicy.AUTOMATIC_REJECT.equals(policy))) {
                                p.setSelected(true);
                            }
                        }
                        // As in loadGroupJoinPolicy, the marked default goes to index 0 so the
                        // view finds the current setting first.
                        pGroupJoinPolicies.add(0, defaultPolicy);
                        return pGroupJoinPolicies;
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<GroupJoinPolicy>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                GroupLogUtils.e("GroupJoinSettingPresenter", e);
                if(mView != null) {
                    mView.hideLoading();
                    mView.loadGroupJoinPolicyFailed(e);
                }
            }

            @Override
            public void onNext(List<GroupJoinPolicy> groupJoinPolicies) {
                if(mView != null) {
                    mView.hideLoading();
                    mView.loadGroupJoinPolicySuccess(groupJoinPolicies);
                }
            }
        });
    }

    @Override
    public void modifyGroupJoinPolicy(@NonNull final Group group, @NonNull final GroupJoinPolicy groupJoinPolicy) {
        if(mView != null) {
            // Saving shows a pending indicator with the modifying text rather than showLoading,
            // and both result paths dismiss it.
            mView.showPending(com.nd.app.factory.goodquestion.R.string.im_chat_group_join_modifying);
        }
        mModifyGroupJoinPolicySubscription = Observable.create(new Observable.OnSubscribe<GroupJoinPolicy>() {
            @Override
            public void call(Subscriber<? super GroupJoinPolicy> subscriber) {
                try {
                    // Sends the chosen policy for this gid. The returned policy is emitted, but
                    // the view is only told that the save succeeded.
                    GroupJoinPolicy joinPolicy = GroupJoinManager.modifyJoinPolicy(groupJoinPolicy, group.getGid());
                    subscriber.onNext(joinPolicy);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GroupJoinPolicy>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                GroupLogUtils.e("GroupJoinSettingPresenter", e);
                if(mView != null) {
                    mView.dismissPending();
                    mView.modifyGroupJoinPolicyFailed(e);
                }
            }

            @Override
            public void onNext(GroupJoinPolicy groupJoinPolicy) {
                if(mView != null) {
                    mView.dismissPending();
                    mView.modifyGroupJoinPolicySuccess();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Observers are removed first so no more group events reach the view, and then each live
        // subscription is cancelled. The null checks cover operations that were never started.
        MyGroupsProxy.getInstance().removeGroupChangedObserver(mGroupChangedObserver);
        MyGroupsProxy.getInstance().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
        if(mLoadGroupJoinPolicySubscription != null && !mLoadGroupJoinPolicySubscription.isUnsubscribed()) {
            mLoadGroupJoinPolicySubscription.unsubscribe();
        }
        if(mLoadOldGroupJoinPolicySubscription != null && !mLoadOldGroupJoinPolicySubscription.isUnsubscribed()) {
            mLoadOldGroupJoinPolicySubscription.unsubscribe();
        }
        if(mModifyGroupJoinPolicySubscription != null && !mModifyGroupJoinPolicySubscription.isUnsubscribed()) {
            mModifyGroupJoinPolicySubscription.unsubscribe();
        }
        // Clearing the view turns any callback still queued on the main thread into a no-op.
        mView = null;
    }
}
