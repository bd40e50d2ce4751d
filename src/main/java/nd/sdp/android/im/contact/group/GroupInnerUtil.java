/*
 * Keeps the current user's group list in step between the server-side sync calls of GroupOperator
 * and the local database, then tells registered observers how the sync ended. update runs the work
 * on a background scheduler and reports through IGroupChangedObserver callbacks, while
 * updateSynchronized runs the same work on the caller's thread and returns the list. Both go
 * through updateWithThrows, which compares the stored and current revisions to choose a full,
 * incremental or empty download. It then saves the new revision and time, rebuilds the cache,
 * notifies group businesses and refreshes roles. The shared mSynState and mGroupSynSub fields stop
 * a second sync from starting while one runs, and close resets them.
 */
package nd.sdp.android.im.contact.group;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.GroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.reconstruct.GroupBusinessFactory;
import nd.sdp.android.im.reconstruct.GroupSyncUtil;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * im聊天sdk group配置信息获取类
 *
 */
public enum GroupInnerUtil {
    /**
     * Single enum constant, so the sync state and subscription below are shared by every caller in
     * the process.
     */
    INSTANCE;

    private static final String TAG = "GroupInnerUtil";
    /**
     * Ninety days in milliseconds: 1000L*60*60*24*90 = 7,776,000,000, computed as long because the
     * first factor is long, since the product exceeds the int range.
     */
    private static final long GROUP_SYN_TIMEOUT = 1000L * 60 * 60 * 24 * 90;
    /**
     * Value of ResultGroupSyn.end that marks the last page of an incremental sync.
     */
    private static final int SYN_END_TAG = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Set only while an asynchronous update is pending; each subscriber callback and close clear
     * it.
     */
    private Subscription mGroupSynSub;
    private Subscription mGroupMemberSynSub;

    private boolean mIsLoadRelatedGroupFailed = false;
    private boolean mIsLoadingRelatedGroup = false;

    /**
     * Goes from unstart to syning when a sync begins, then to success or faild; close returns it
     * to unstart.
     */
    private SynState mSynState = SynState.unstart;

    GroupInnerUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Cancels any pending background sync and resets the state, so the next update call can start
     * again.
     */
    public void close() {
        if (mGroupSynSub != null) {
            mGroupSynSub.unsubscribe();
            mGroupSynSub = null;
        }

        if (mGroupMemberSynSub != null) {
            mGroupMemberSynSub.unsubscribe();
            mGroupMemberSynSub = null;
        }

        mSynState = SynState.unstart;
    }

    public boolean isLoading() {
        return mGroupSynSub != null || mSynState == SynState.syning;
    }

    public boolean isLoadSuccess() {
        return mSynState == SynState.success;
    }

    public boolean isLoadingRelatedGroup() {
        return mIsLoadingRelatedGroup;
    }

    public boolean isLoadRelatedGroupFailed() {
        return mIsLoadRelatedGroupFailed;
    }

    /**
     * Sets faild before iterating the observers, so an observer that queries getSynState already
     * sees the failure.
     */
    private void notifyGroupInitFaild(Throwable throwable) {
        mSynState = SynState.faild;
        for (IGroupChangedObserver observer : MyGroupsProxy.getInstance().groupChangedListeners) {
            observer.onGroupInitFailed(throwable);
        }
    }

    private void notifyGroupInit(List<Group> groupList) {
        mSynState = SynState.success;
        for (IGroupChangedObserver observer : MyGroupsProxy.getInstance().groupChangedListeners) {
            observer.onGroupListInit();
        }
    }

    public SynState getSynState() {
        return mSynState;
    }

    /**
     * Reads all stored groups in pages of 200 starting at offset 0; for 450 stored groups it reads
     * 200, 200 and 50 rows and stops on the short page.
     */
    private List<Group> getGroupListLocal(GroupOperator groupOperator) {
        int pos = 0;
        int size = 200;//get group pagesize
        List<Group> result = new ArrayList<Group>();

        do {
            List<Group> ret = groupOperator.dbGetGroupList(pos, size);

            // A null page ends reading and keeps the rows collected so far.
            if (ret == null) {
                break;
            }

            result.addAll(ret);

            if (ret.size() < size) {
                break;
            }

            pos += size;

        } while (true);

        return result;
    }

    /**
     * Applies change records after revision rev to the database, 50 per request, then returns the
     * whole stored group list rather than only the changed groups.
     */
    private List<Group> incSynUpdate(GroupOperator groupOperator, long rev) throws Exception {
        String uri = GroupCore.getCurrentUri();
        do {
            ResultGroupSyn result = groupOperator.getGroupSyn(uri, rev, 50L);
            List<GroupSyn> groupSyns = result.groupSyns;


            for (GroupSyn groupSyn : groupSyns) {
                Group group = groupSyn.info.getGroup_info();
                // Grade and role ID come from the record's member fields and are copied onto the
                // group before saving.
                group.grade = groupSyn.info.getMember_grade();
                group.setRoleID(groupSyn.info.getMember_role_id());

                // keep the role update time and default role system of the locally stored group
                Group old = groupOperator.dbGetGroup(group.getGid());
                if (old != null) {
                    group.setRoleUpdateTime(old.getRoleUpdateTime());
                    group.setDefaultRoleSystem(old.getDefaultRoleSystem());
                }

                // Actions 1 and 2 both save the group, and action 3 deletes it and sets its member
                // sync revision to -1; any other action changes nothing.
                switch (groupSyn.action) {
                    case 1:
                    case 2:
                        groupOperator.dbSaveGroup(group);
                        break;
                    case 3:
                        groupOperator.dbDeleteGroup(group.getGid());
                        groupOperator.saveGroupMemberSynRev(group.getGid(), -1);
                        break;
                }
            }

            // an empty page ends the synchronization as well
            if (groupSyns.size() == 0) {
                break;
            }

            // The next request starts after the last record's revision; a page ending at rev 120
            // makes the next call ask from 120.
            rev = groupSyns.get(groupSyns.size() - 1).rev;

            if (result.end == SYN_END_TAG) {
                break;
            }

        } while (true);

        return getGroupListLocal(groupOperator);
    }

    /**
     * Starts an asynchronous sync unless the arguments are invalid or a sync is already running;
     * the outcome reaches observers, not the caller.
     */
    public void update(final Context context, final String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            LogProxy.e(TAG, "param error");
            return;
        }

        if (mGroupSynSub != null || mSynState == SynState.syning) {
            LogProxy.i(TAG, "is synchronizing");
            return;
        }

        LogProxy.i(TAG, "start synchronize");


        mSynState = SynState.syning;
        // Records whether a subscriber callback has already run, which can happen before subscribe
        // returns.
        final AtomicBoolean finished = new AtomicBoolean(false);
        Subscription sub = Observable.create(new Observable.OnSubscribe<List<Group>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    List<Group> groupList = updateWithThrows(context, uri);

                    // onNext also fires when updateWithThrows returned null because nothing needed
                    // downloading, and notifyGroupInit still reports success.
                    subscriber.onNext(groupList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<List<Group>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        finished.set(true);
                        mGroupSynSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finished.set(true);
                        mGroupSynSub = null;
                        notifyGroupInitFaild(e);
                        LogProxy.w(TAG, "update error:" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<Group> groupList) {
                        finished.set(true);
                        mGroupSynSub = null;
                        notifyGroupInit(groupList);
                    }
                });
        // The field is assigned only after subscribe returns, so a callback may already have
        // cleared it; the finished flag clears it again, otherwise the stale subscription would
        // make isLoading true and block every later update.
        mGroupSynSub = sub;
        if (finished.get()) {
            mGroupSynSub = null;
        }
    }

    /**
     * Synchronized on the instance, so update and updateSynchronized never run two syncs at once,
     * even if both pass their state checks.
     */
    private synchronized List<Group> updateWithThrows(Context context, String uri) throws Exception {
        GroupOperator groupOperator = GroupFactory.getDefaultOperator();


        long localRev = groupOperator.getGroupSynRevLocal();
        LogProxy.i(TAG, "local revision: " + localRev);
        ResultGroupSynRev resultRev = groupOperator.getGroupSynRev(GroupCore.getCurrentUri());
        long rev = resultRev.groupRev;


        List<Group> groupList = null;
        long lastSynTime = groupOperator.getGroupSynTime();
        // A full sync runs when no revision is stored (-1) or the last sync is over 90 days old,
        // nothing is downloaded when the local revision is at or above the current one, and
        // otherwise an incremental sync runs; local 80, current 100 and a sync two days ago give
        // an incremental sync from 80.
        if (localRev == -1 || (System.currentTimeMillis() - lastSynTime) > GROUP_SYN_TIMEOUT) {
            // full synchronize
            groupList = GroupSyncUtil.INSTANCE.fullupdate(groupOperator, context);
        } else if (localRev >= rev) {
            // synchronized
        } else {
            // increase synchronize
            groupList = incSynUpdate(groupOperator, localRev);
        }

        // Saved on every path that completes, including the one with no download, so the 90-day
        // window restarts; an exception before this point keeps the old revision and time.
        groupOperator.saveGroupSynRev(rev);
        groupOperator.saveGroupSynTime(System.currentTimeMillis());

        GroupCacheManager.getInstance().initSync();
        for (IGroupBusiness item : GroupBusinessFactory.getInstance().getGroupBusinesses()) {
            item.onGroupSynchronized();
        }

        // Roles are refreshed for the list MyGroupsProxy returns, not for groupList, which is null
        // when nothing was downloaded.
        List<Group> allMyGroup = MyGroupsProxy.getInstance().getGroupList();
        syncGroupRoleDetail(context, uri, allMyGroup);

        // This assignment is what marks success for updateSynchronized, which has no subscriber
        // callback to do it.
        mSynState = SynState.success;

        return groupList;
    }

    /**
     * Blocking variant that returns null when a sync is already running, when the sync fails (the
     * state becomes faild and no observer is called), or when nothing had to be downloaded.
     */
    public List<Group> updateSynchronized(Context context, String uri) {

        List<Group> groupList = null;
        if (mSynState == SynState.syning) {
            return null;
        }

        mSynState = SynState.syning;

        try {
            groupList = updateWithThrows(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.w(TAG, "updateSynchronized error:" + e.getMessage());
            mSynState = SynState.faild;
        }

        return groupList;
    }

    /**
     * Runs the two GroupRoleManager steps in order; an exception from either propagates out of
     * updateWithThrows, so the sync fails before mSynState reaches success.
     */
    private void syncGroupRoleDetail(Context pContext, String uri,
                                     List<Group> pGroupList) throws Exception {

        // update the roles of all groups
        GroupRoleManager.INSTANCE.updateAllGroupsRole(pContext, pGroupList);


        //fix for getting the missing system roles of the groups
        GroupRoleManager.INSTANCE.fixMissingRoleGroup(pContext, uri, pGroupList);
    }



}
