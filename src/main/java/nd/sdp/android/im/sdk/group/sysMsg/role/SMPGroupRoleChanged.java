/*
 * Handles a group role hierarchy update. The message JSON is parsed into a DispatchRoleHierarchy,
 * an H5 role event is fired, and the role list for that gid is saved to the role database. If
 * MyGroupsProxy holds the group, its role update time is stamped and saved. notifyUI then finds
 * the current user's role in the new list and, on the main thread, sends both the whole hierarchy
 * and that single role to every member-changed listener. Errors at each stage are printed and
 * swallowed.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleDbOperator;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRoleHierarchy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 组角色信息变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupRoleChanged extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_ROLE_CHANGED";

    public SMPGroupRoleChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {

        return Command;
    }

    @Override
    public void procSelfBusiness() {

        // Works on the message JSON kept by the base class.
        doGroupRoleHierarchyChanged(mMessageObject);
    }

    /**
     * 进行角色层次变更
     */
    private void doGroupRoleHierarchyChanged(JSONObject pObject) {

        if (pObject != null) {
            DispatchRoleHierarchy newHierarchy = null;
            try {
                // The whole message is deserialized. A parse failure or a null result throws into
                // the catch below, so neither the H5 event nor the local update happens.
                newHierarchy = GroupCoreUtils
                        .stringToObj(pObject.toString(), DispatchRoleHierarchy.class);
                long gid = newHierarchy.getGid();
                List<RoleInfo> roleInfos = newHierarchy.getRoleInfoList();
                // The event fires before the local update, so it still goes out when
                // onGroupRoleHierarchyChanged returns early on a bad gid or an empty list.
                RoleEventHelper.triggerGroupRoleH5Event(pObject);
                onGroupRoleHierarchyChanged(gid, roleInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    } // function doGroupRoleHierarchyChanged end

    /**
     * 组角色层次变更
     */
    public void onGroupRoleHierarchyChanged(long pGid, List<RoleInfo> pRoleInfos){

        // A non-positive gid, or a null or empty role list, is ignored.
        if (pGid <= 0 || pRoleInfos == null || pRoleInfos.size() <= 0) {
            return;
        }

        try {

            Context context = GroupCore.getContext();
            // Role infos are persisted even when the group is not cached. Only the timestamp and
            // the UI notification depend on the group being found.
            GroupRoleDbOperator.INSTANCE.saveOrUpdateRoleInfos(context, pGid, pRoleInfos);
            GroupOperator oper = GroupFactory.getGroupOperator(pGid);
            Group group =  MyGroupsProxy.getInstance().getGroup(pGid);
            if (group != null) {
                // Wall-clock milliseconds mark when this group's role list was last refreshed
                // locally.
                group.setRoleUpdateTime(System.currentTimeMillis());
                oper.dbSaveGroup(group);
                // The current user's role id is read here, before any thread switch, and passed
                // into notifyUI.
                notifyUI(pGid, group.getRoleID(),pRoleInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyUI(final long pGid, final int pRoleID ,final List<RoleInfo> pRoleInfos) {
        // Wraps the role id in a one-shot Observable. It is emitted on ImComExecutor's back
        // scheduler and delivered on the Android main thread.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(pRoleID);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer pRoleID) {

                        try {

                            RoleInfo roleInfo = null;
                            // The loop does not break, so if several entries share the id, the
                            // last one is used.
                            for (RoleInfo info : pRoleInfos) {
                                if (info.getId() == pRoleID) {
                                    roleInfo = info;
                                }
                            }

                            // Listeners hear nothing when the current user's role is missing from
                            // the new list. For example, role id 3 against a list with ids 1 and 2
                            // sends no event.
                            if (roleInfo != null) {

                                // Only the current user is reported, because the role id came from
                                // this user's Group record.
                                List<String> uids = new ArrayList<>();
                                uids.add(GroupCore.getCurrentUri());
                                List<IGroupMemberChangedObserver> mListeners = MyGroupsProxy.getInstance().groupMemberChangedListeners;
                                for (IGroupMemberChangedObserver observer : mListeners) {
                                    // Each observer gets the hierarchy first, then the current
                                    // user's role within it.
                                    observer.onGroupRoleHierarchyChange(pGid, pRoleInfos);
                                    observer.onGroupMemberRoleChange(pGid, uids, roleInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


}
