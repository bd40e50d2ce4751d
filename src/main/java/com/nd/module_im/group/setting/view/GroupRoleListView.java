/*
 * A vertical RecyclerView that lists a group's roles, each with the URIs of its members.
 * setGroupId must be called before refresh or loadRoles. loadRoles builds a role-to-members map
 * and a role-name map on the network scheduler, drops every role whose id is not above the current
 * user's role, and hands the result to the main thread. There it replaces the shared fields and
 * sorts the ids, and the adapter draws one row per sorted id except the last. While the view is
 * attached, a member observer reloads it whenever members are added or removed, or roles or the
 * role hierarchy change.
 */
package com.nd.module_im.group.setting.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GroupRoleListView extends RecyclerView {

    /**
     * Maps role id to member URIs, holding only the roles that survive the filter in loadRoles. It
     * is replaced as a whole, on the main thread only.
     */
    private Map<Integer, List<String>> roleMembers = new HashMap<>();
    /**
     * Holds the name of every role the group returned, including roles filtered out of
     * roleMembers, so lookups by a shown role id always find a name.
     */
    private Map<Integer, String> roleNames = new HashMap<>();
    /**
     * Ascending keys of roleMembers; adapter positions index into this list.
     */
    private List<Integer> roleIds = new ArrayList<>();
    /**
     * Written on the network thread during a load and read on the main thread when rows bind. The
     * atomic holder makes the written value visible across those threads. It starts at 0.
     */
    private AtomicInteger myRoleId = new AtomicInteger();
    /**
     * Read on the background thread inside loadRoles, so it must be set before the first load.
     */
    protected long groupId;
    private Context context;
    private RoleAdapter adapter;
    /**
     * The latest load, kept so it can be cancelled before a new load starts or when the view
     * detaches.
     */
    private Subscription subscription;

    public GroupRoleListView(Context context) {
        super(context);
        this.context = context;
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public GroupRoleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    protected void init() {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RoleAdapter();
        setAdapter(adapter);
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is matched by removal in onDetachedFromWindow, so events only reach an
        // attached view.
        MyGroups.getInstance().addGroupMemberChangedObserver(memberChangedObserver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyGroups.getInstance().removeGroupMemberChangedObserver(memberChangedObserver);
        // Cancelling the pending load stops its result from being applied after detach.
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Reloads on add, remove, role change and role-hierarchy change; init, invite-accept and quit
     * events are ignored. The group id each event carries is not compared with groupId.
     */
    private IGroupMemberChangedObserver memberChangedObserver = new IGroupMemberChangedObserver() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onGroupMemberInit(long arg0, List<GroupMember> arg1) {

        }

        @Override
        public void onAddGroupMember(long arg0, List<GroupMember> arg1) {
            refresh();
        }

        @Override
        public void onRemoveGroupMember(long arg0, List<String> arg1) {
            refresh();
        }

        @Override
        public void onInviteGroupMemberAccept(long arg0, GroupMember arg1) {
        }

        @Override
        public void onGroupMemberQuit(long arg0, String arg1) {
        }

        @Override
        public void onGroupMemberRoleChange(long arg0, List<String> arg1, RoleInfo arg2) {
            refresh();
        }

        @Override
        public void onGroupRoleHierarchyChange(long arg0, List<RoleInfo> arg1) {
            refresh();
        }
    };

    /**
     * Same load as loadRoles, without a callback.
     */
    public void refresh() {
        loadRoles(null);
    }

    /**
     * Cancels any running load before starting a new one, so only the newest result is applied.
     * onLoaded runs on the main thread after the adapter is notified. onFailed runs on the network
     * thread, inside the catch.
     */
    public void loadRoles(final RoleLoadCallback callback) {
        if (subscription != null)
            subscription.unsubscribe();

        subscription = Observable
                .create(new Observable.OnSubscribe<Pair<Map<Integer, List<String>>, Map<Integer, String>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Pair<Map<Integer, List<String>>, Map<Integer, String>>> subscriber) {
                        // 读取数据
                        try {
                            String curr = IMGlobalVariable.getCurrentUri();
                            MyGroups.getInstance().updateGroupMember(groupId);
                            // If no local group exists for groupId, the member read below throws,
                            // and the catch routes the error to onError and onFailed.
                            Group group = MyGroups.getInstance().getLocalGroupByGid(groupId);
                            List<RoleInfo> allRoles = GroupRoleManager.INSTANCE.getGroupRoles(context, String.valueOf(groupId));
                            List<GroupMember> members = group.getMembersAllFromDb();

                            // 初始化各角色的成员列表与名称
                            Map<Integer, List<String>> mem = new HashMap<>();
                            Map<Integer, String> names = new HashMap<>();
                            // If a role id appears twice, the first entry's name is kept.
                            for (int i = 0; i < allRoles.size(); i++) {
                                int id = allRoles.get(i).getId();
                                if (!mem.containsKey(id)) {
                                    mem.put(id, new ArrayList<>());
                                    names.put(id, allRoles.get(i).getName());
                                }
                            }

                            int myRole = 0;
                            for (int i = 0; i < members.size(); i++) {
                                int roleId = members.get(i).getRoleId();
                                if (members.get(i).getUri().equals(curr)) {
                                    // The user's role is taken from their own member entry. If the
                                    // user is not in the list, 0 is used.
                                    myRole = roleId;
                                }

                                // A member whose role id is not among allRoles finds no list here,
                                // and the resulting exception ends the load through the catch.
                                mem.get(roleId).add(members.get(i).getUri());
                            }
                            myRoleId.set(myRole);

                            // 移除ID不大于当前用户角色ID的角色
                            for (int i = 0; i < allRoles.size(); i++) {
                                RoleInfo r = allRoles.get(i);
                                // Example: roles 1, 2, 3, 4 with the user at role 2 leaves roles 3
                                // and 4 in mem. If the user is absent, myRole stays 0 and no role
                                // with a positive id is removed.
                                if (r.getId() <= myRoleId.get()) {
                                    mem.remove(r.getId());
                                }
                            }

                            // The maps are built locally and passed on whole, so the fields are
                            // only touched on the main thread.
                            subscriber.onNext(new Pair<>(mem, names));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // onError sends the error to the logging action below. The callback is
                            // told here, because that action does not call it.
                            subscriber.onError(e);
                            if (callback != null)
                                callback.onFailed();
                        }
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Map<Integer, List<String>>, Map<Integer, String>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Pair<Map<Integer, List<String>>, Map<Integer, String>> pair) {
                        // Clearing before putAll makes each load replace the old state completely,
                        // rather than merge with it.
                        roleMembers.clear();
                        roleNames.clear();
                        roleIds.clear();
                        roleMembers.putAll(pair.first);
                        roleNames.putAll(pair.second);

                        Set<Integer> keys = roleMembers.keySet();
                        roleIds.addAll(keys);
                        // Ascending order puts the lowest role id at position 0.
                        Collections.sort(roleIds);

                        // 显示角色列表
                        adapter.notifyDataSetChanged();
                        if (callback != null)
                            callback.onLoaded();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; roleMembers, roleNames and roleIds keep their
                        // previous contents.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Reports the outcome of loadRoles; the two methods run on different threads, as described at
     * loadRoles.
     */
    public interface RoleLoadCallback {
        void onLoaded();

        void onFailed();
    }

    /**
     * Caches the role id of the row it last bound.
     */
    class RoleViewHolder extends ViewHolder {
        GroupSettingTransferItem item;
        int roleId;

        public RoleViewHolder(View itemView) {
            super(itemView);
            item = (GroupSettingTransferItem) itemView.findViewById(R.id.group_item);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        void bind(int roleId, String roleName, List<String> members) {
            this.roleId = roleId;
            // myRoleId is read at bind time, so rows bound after a reload use that load's value.
            item.initData(roleId, roleName, groupId, members, myRoleId.get());
        }
    }

    class RoleAdapter extends Adapter {
        /**
         * Uses the view's own context, so inflation follows its theme.
         */
        LayoutInflater inflater = LayoutInflater.from(context);

        RoleAdapter() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRoleViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindViewHolder((RoleViewHolder) holder, position);
        }

        public RoleViewHolder createRoleViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.im_chat_group_appoint_item, parent, false);
            return new RoleViewHolder(view);
        }

        /**
         * Position indexes the sorted roleIds. The name and the members are then looked up by that
         * id.
         */
        public void bindViewHolder(RoleViewHolder holder, int position) {
            int roleId = roleIds.get(position);
            String roleName = roleNames.get(roleId);
            List<String> uids = roleMembers.get(roleId);
            holder.bind(roleId, roleName, uids);
        }

        @Override
        public int getItemCount() {
            // One row fewer than the role count: roleIds [3, 4, 5] gives 2 rows, showing roles 3
            // and 4, so the highest id is never shown. An empty or single-entry list gives 0.
            return roleIds != null && !roleIds.isEmpty() ? roleIds.size() - 1 : 0;
        }
    }
}
