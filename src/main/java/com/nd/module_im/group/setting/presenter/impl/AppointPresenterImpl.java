/*
 * Drives the screen that lists and edits the members who hold one group role. loadRolesAndMembers
 * reads roles and members on a background scheduler and works out the role name, the highest role
 * id and the owner. It builds the adapter once, then on the main thread refills the shared
 * memberUris list and tells the view whether to show owner controls. addMembers and removeMember
 * post role changes over the network, then edit memberUris in place and ask the view to refresh.
 * Every subscription goes into one CompositeSubscription, which release unsubscribes.
 */
package com.nd.module_im.group.setting.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.group.setting.activity.GroupSettingTransferAppointActivity;
import com.nd.module_im.group.setting.presenter.AppointPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.roles.http.dao.GroupGrankDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AppointPresenterImpl implements AppointPresenter {

    /**
     * 角色ID
     */
    private int roleId;

    /**
     * role Name
     */
    private String roleName;

    private AppointPresenter.AppointView view;
    /**
     * Holds every subscription this presenter starts; once release unsubscribes it, RxJava
     * unsubscribes anything added later at once, so the presenter is not reused after release.
     */
    private CompositeSubscription subscriptions;

    /**
     * 主ID
     */
    private int ownerRoleId;

    /**
     * 最大ID
     */
    private int maxRoleId = Integer.MIN_VALUE;

    /**
     * 群成员uri列表
     */
    private List<String> memberUris;

    /**
     * Built once on the first load; it receives the field memberUris, which the load, add and
     * remove callbacks then edit in place.
     */
    private GroupSettingTransferAppointActivity.MemberAdapter adapter;

    private long groupId;

    /**
     * 成员操作
     */
    public interface MemberActionListener {
        void onRemoveMember(String uri);
        void onShowMembers();
    }

    /**
     * Passes the adapter's row actions back to the presenter: a remove request starts
     * removeMember, and a show request hands the current memberUris to the view.
     */
    private MemberActionListener memberListener = new MemberActionListener() {
        @Override
        public void onRemoveMember(String uri) {
            removeMember(uri);
        }

        @Override
        public void onShowMembers() {
            view.showMembers(memberUris);
        }
    };

    /**
     * roleId selects which members this screen lists; maxRoleId starts at Integer.MIN_VALUE so the
     * first role read in loadRolesAndMembers always replaces it.
     */
    public AppointPresenterImpl(AppointPresenter.AppointView view, int roleId, long groupId) {
        subscriptions = new CompositeSubscription();
        this.view = view;
        this.memberUris = new ArrayList<>();
        this.roleId = roleId;
        this.maxRoleId = Integer.MIN_VALUE;
        this.groupId = groupId;
    }

    @Override
    public void loadRolesAndMembers(final LoadCallback callback) {
        // Members are gathered here on the background thread and only copied into memberUris on
        // the main thread, so memberUris is edited only in main-thread callbacks.
        final List<String> loadedUris = new ArrayList<>();
        subscriptions.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> sub) {
                boolean shouldShowControls = false;
                List<RoleInfo> roles = GroupRoleManager.INSTANCE.getGroupRoles(view.getContext(), String.valueOf(groupId));

                String ownerNickName = null;
                for (int i = 0; i < roles.size(); i++) {
                    // Example: role ids 1, 3 and 7 leave maxRoleId at 7; the field is not reset
                    // here, so repeated loads keep the largest id seen, and an empty role list
                    // leaves it at Integer.MIN_VALUE.
                    maxRoleId = Math.max(maxRoleId, roles.get(i).getId());
                    if (roles.get(i).isOwner()) {
                        ownerNickName = roles.get(i).getName();
                        ownerRoleId = roles.get(i).getId();
                    }
                    // When no role has the requested id, roleName stays null and the title is set
                    // to null.
                    if (roles.get(i).getId() == roleId) {
                        roleName = roles.get(i).getName();
                    }
                }

                String ownerUri = null;
                try {
                    // Refreshes the group's members before reading them back from the local
                    // database; any exception here or while reading members ends the load through
                    // onError, so the view is not updated and onFailed runs.
                    MyGroups.getInstance().updateGroupMember(groupId);
                    Group group = MyGroups.getInstance().getLocalGroupByGid(groupId);
                    List<GroupMember> members = group.getMembersAllFromDb();
                    for (int i = 0; i < members.size(); i++) {
                        if (members.get(i).getRoleId() == roleId) {
                            loadedUris.add(members.get(i).getUri());
                        }
                        // ownerUri ends as the last member whose role is the owner role, or null
                        // if there is none; the loop scans every member because it also collects
                        // this role's members.
                        ownerUri = members.get(i).getRoleId() == ownerRoleId ? members.get(i).getUri() : ownerUri;
                    }

                    // Owner controls appear only when the current user is that owner and the
                    // group's default role system value is 0.
                    if (ownerUri != null && ownerUri.equals(IMGlobalVariable.getCurrentUri())
                            && group.getDefaultRoleSystem() == 0) {
                        shouldShowControls = true;
                    }
                } catch (Exception e) {
                    sub.onError(e);
                    return;
                }

                // Only the first load creates the adapter; later loads reuse it through
                // replaceMemberUris, so the owner, owner name and role name passed to its
                // constructor come from the first load.
                if (adapter == null) {
                    adapter = new GroupSettingTransferAppointActivity.MemberAdapter(view.getContext(), memberUris,
                            ownerUri, memberListener, ownerNickName, roleName, groupId);
                }
                sub.onNext(shouldShowControls);
                sub.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean shouldShowControl) {
                        // Clearing and then refilling keeps the same list object that the adapter
                        // and memberListener refer to.
                        memberUris.clear();
                        memberUris.addAll(loadedUris);
                        adapter.replaceMemberUris(memberUris);
                        view.setTitle(roleName);
                        view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        if (shouldShowControl) {
                            view.showAdminControls();
                        }

                        // A null callback is allowed and simply skipped.
                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }));
    }

    @Override
    public List<String> getRoleMembers() {
        List<String> memberUris = new ArrayList<>();
        try {
            MyGroups.getInstance().updateGroupMember(groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Group group = MyGroups.getInstance().getLocalGroupByGid(groupId);
        try {
            List<GroupMember> members = group.getMembersAllFromDb();
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getRoleId() == roleId) {
                    memberUris.add(members.get(i).getUri());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return memberUris;
    }

    /**
     * Posts the single uri with maxRoleId as its role, so it relies on a prior loadRolesAndMembers
     * to have set maxRoleId. If the post throws, onNext is skipped and only onCompleted fires, so
     * the list edit, refresh and toast happen only on success.
     */
    public void removeMember(final String uri) {
        subscriptions.add(Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    List<String> uris = new ArrayList<>();
                    uris.add(uri);
                    new GroupGrankDao().post(groupId, uris, maxRoleId);

                    subscriber.onNext(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Removes the first matching entry from the shared list; refreshList then
                        // redraws from it.
                        memberUris.remove(uri);
                        Context ctx = view.getContext();
                        view.refreshList();
                        Toast.makeText(ctx, ctx.getString(R.string.im_chat_group_member_appoint_delete_member), Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void addMembers(final int targetRoleId, final List<String> uris) {
        subscriptions.add(Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                try {
                    new GroupGrankDao().post(groupId, uris, targetRoleId);
                    subscriber.onNext(uris);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> newMembers) {
                        memberUris.addAll(newMembers);
                        Context ctx = view.getContext();
                        view.refreshList();
                        Toast.makeText(ctx, ctx.getString(R.string.im_chat_group_member_appoint_add_member), Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public int getRoleId2() {
        return roleId;
    }

    @Override
    public String getRoleName() {
        return roleName;
    }

    @Override
    public void refreshMembers(List<String> memberUris) {
        // Needs the adapter that loadRolesAndMembers creates; until the first load reaches that
        // point, adapter is null.
        adapter.updateMembers(memberUris);
    }

    @Override
    public void release() {
        subscriptions.unsubscribe();
    }
}
