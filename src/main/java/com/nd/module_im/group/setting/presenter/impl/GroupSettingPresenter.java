/*
 * Loads and keeps current the data behind a group's settings screen. getGroupDetail passes the
 * group detail map through a member refresh that stores the current user's GroupMember, a role
 * lookup that stores that member's RoleInfo, and a step that turns the invite policy into a
 * boolean, then hands the map to the view. A group info change runs the same chain on the changed
 * map, removal of the group closes the view, and a role change that includes the current user
 * reloads the detail. The constructor registers the observers; destroy removes them, cancels work
 * and drops the view.
 */
package com.nd.module_im.group.setting.presenter.impl;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.group.setting.presenter.GroupDetailPresenter;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitePolicy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 群聊设置数据管理
 *
 */
@Keep
public class GroupSettingPresenter implements GroupDetailPresenter {

    private GroupDetailView mView;
    /**
     * Map keys under which the chain stores the current user's GroupMember and that member's
     * RoleInfo for the view to read.
     */
    public static final String GROUP_MEMBER = "group_member";
    public static final String GROUP_MEMBER_ROLE_INFO = "group_member_role_info";


    private long mGroupId;

    /**
     * Non-null while a detail load is in flight; the error and completion handlers clear it so the
     * next getGroupDetail can start.
     */
    private Subscription mGetGroupDetailSubscription;

    /**
     * Latest update started by a group info change; each new change cancels the previous one so
     * only the newest result reaches the view.
     */
    private Subscription mGroupInfoChangeUpdateSub;

    /**
     * The observers are registered with the shared MyGroupsProxy here, so destroy must be called
     * to unregister them and release the view.
     */
    public GroupSettingPresenter(GroupDetailView view, long groupId) {
        mView = view;
        mGroupId = groupId;

        //群数据变化
        MyGroupsProxy.getInstance().addGroupChangedObserver(mGroupChangedObserver);
        //群成员数据变化
        MyGroupsProxy.getInstance().addGroupMemberChangedObserver(mGroupMemberChangedObserver);
    }

    @Override
    public void getGroupDetail(boolean showRefresh) {
        // Calls made while a load is in flight are dropped, not queued.
        if (mGetGroupDetailSubscription != null) {
            return;
        }
        if (showRefresh) {
            mView.showRefresh();
        }
        // The role lookup gets the application context, so the chain holds that rather than the
        // view's context.
        Context context = mView.getContext().getApplicationContext();
        mGetGroupDetailSubscription = MyGroupsProxy.getInstance().getDetailObservable(mGroupId)
                .flatMap(updateMemberAndGetMySelf())
                //加载级别
                .flatMap(fullFillDetail(context, String.valueOf(mGroupId)))
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Map<String, Object>>() {
                            @Override
                            public void call(Map<String, Object> result) {
                                initItems(result);
                            }

                            private void initItems(Map<String, Object> result) {
                                // mView is null after destroy, so late results are ignored.
                                if (mView != null) {
                                    mView.initAllItems(result);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onError(throwable);
                            }

                            private void onError(Throwable throwable) {
                                if (mView != null) {
                                    mView.hideRefresh();
                                }
                                throwable.printStackTrace();
                                // Clearing here as well as on completion lets a failed load be
                                // retried.
                                mGetGroupDetailSubscription = null;
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                if (mView != null) {
                                    mView.hideRefresh();
                                }
                                mGetGroupDetailSubscription = null;
                            }
                        }
                );
    }

    private Func1<Map<String, Object>, Observable<Map<String, Object>>> updateMemberAndGetMySelf() {
        return new Func1<Map<String, Object>, Observable<Map<String, Object>>>() {
            @Override
            public Observable<Map<String, Object>> call(Map<String, Object> result) {
                return fetchMember(result);
            }

            // Refreshes the group's members, then looks up the current user's entry; a missing
            // entry or any exception fails the chain, so the view gets no items.
            private Observable<Map<String, Object>> fetchMember(final Map<String, Object> result) {
                return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
                    @Override
                    public void call(Subscriber<? super Map<String, Object>> subscriber) {
                        try {
                            MyGroupsProxy.getInstance().updateGroupMember(mGroupId);
                            GroupMember groupMember = GroupUtil.getGroupMember(mGroupId,
                                    IMGlobalVariable.getCurrentUri());
                            if (groupMember == null) {
                                subscriber.onError(new Exception("group member not found:" +
                                        MessageUtils.getCurrentUri()));
                            } else {
                                // The detail map is changed in place and passed on, so later steps
                                // and the view see the same object.
                                result.put(GROUP_MEMBER, groupMember);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }

                    }
                });
            }
        };
    }

    private Func1<Map<String,Object>,Observable<Map<String,Object>>> fullFillDetail(final Context context,
                                                                                    final String groupId) {
        return new Func1<Map<String, Object>, Observable<Map<String, Object>>>() {
            @Override
            public Observable<Map<String, Object>> call(Map<String, Object> result) {
                return loadRole(result);
            }

            // The role lookup runs on the IO scheduler and its result moves to the main thread
            // before transformDetail, so the invite policy step runs on the main thread.
            private Observable<Map<String, Object>> loadRole(final Map<String, Object> result) {
                // Relies on the previous step having stored GROUP_MEMBER; the role is looked up by
                // that member's role id.
                GroupMember groupMember = (GroupMember) result.get(GROUP_MEMBER);
                return GroupRoleManager.INSTANCE.getRoleByIdObservable(context, groupId,
                        groupMember.getRoleId())
                        .map(new Func1<RoleInfo, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> call(RoleInfo roleInfo) {
                                return attachRole(roleInfo);
                            }

                            private Map<String, Object> attachRole(RoleInfo roleInfo) {
                                result.put(GROUP_MEMBER_ROLE_INFO, roleInfo);
                                return result;
                            }
                        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(transformDetail());
            }

        };
    }

    private Func1<Map<String,Object>, Map<String, Object>> transformDetail() {
        return new Func1<Map<String, Object>, Map<String, Object>>() {
            @Override
            public Map<String, Object> call(Map<String, Object> result) {
                return transform(result);
            }

            private Map<String, Object> transform(Map<String, Object> result) {
                // Expects an Integer under invite_policy and overwrites it with a Boolean, true
                // only for ONLY_MANAGER; a map must not pass through this step twice, since the
                // cast would then fail on the Boolean.
                GroupInvitePolicy policy = GroupInvitePolicy.forValue((Integer) result.get("invite_policy"));
                boolean isOnlyOwner = policy == GroupInvitePolicy.ONLY_MANAGER;
                result.put("invite_policy", isOnlyOwner);
                return result;
            }
        };
    }

    /**
     * 群数据变化回调
     */
    private IGroupChangedObserver mGroupChangedObserver = new GroupChangeObserverAdapter() {
        @Override
        public void onRemoveGroup(long l) {
            // Only removal of this presenter's group closes the view; other groups are ignored.
            if (l == mGroupId) {
                if (mView != null) {
                    mView.closeView();
                }
            }
        }

        @Override
        public void onGroupInfoChange(Group group, Map<String, Object> map) {
            if (group.getGid() == mGroupId) {
                onInfoChange(map);
            }
        }
    };

    /**
     * 群成员变化回调
     */
    private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
        @Override
        public void onGroupMemberRoleChange(long gid, List<String> users, RoleInfo roleInfo) {
            // Reloads the detail without the refresh indicator when the current user is among the
            // changed users; further matches while that load runs are dropped by the in-flight
            // check in getGroupDetail.
            for (String u : users) {
                if (u.equals(IMGlobalVariable.getCurrentUri())) { //如果当前用户在其中
                    getGroupDetail(false);
                }
            }
        }
    };

    /**
     * Runs the detail chain on the changed map itself rather than refetching, so that map must
     * carry the keys the chain reads, including invite_policy as an Integer.
     */
    private void onInfoChange(Map<String, Object> map) {
        if (mGroupInfoChangeUpdateSub != null && !mGroupInfoChangeUpdateSub.isUnsubscribed()) {
            mGroupInfoChangeUpdateSub.unsubscribe();
        }
        // Reads mView without a null check; destroy unregisters this observer before it clears
        // mView.
        Context context = mView.getContext().getApplicationContext();
        mGroupInfoChangeUpdateSub = Observable.just(map)
                .flatMap(updateMemberAndGetMySelf())
                .flatMap(fullFillDetail(context, String.valueOf(mGroupId)))
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Map<String, Object>>() {
                            @Override
                            public void call(Map<String, Object> result) {
                                initItems(result);
                            }

                            private void initItems(Map<String, Object> result) {
                                if (mView != null) {
                                    mView.initAllItems(result);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onError(throwable);
                            }

                            // Errors are only logged; unlike getGroupDetail, this path shows no
                            // refresh indicator to hide.
                            private void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    @Override
    public void destroy() {
        // Unregisters both observers first, then cancels any running load or info-change update,
        // and finally clears mView so callbacks still in flight skip the view.
        MyGroupsProxy.getInstance().removeGroupChangedObserver(mGroupChangedObserver);
        MyGroupsProxy.getInstance().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
        if (mGetGroupDetailSubscription != null && !mGetGroupDetailSubscription.isUnsubscribed()) {
            mGetGroupDetailSubscription.unsubscribe();
        }

        if (mGroupInfoChangeUpdateSub != null && !mGroupInfoChangeUpdateSub.isUnsubscribed()) {
            mGroupInfoChangeUpdateSub.unsubscribe();
        }
        mView = null;
    }
}
