/*
 * Keeps an in-memory list of the current user's groups, loaded from the local database through
 * MyGroupsProxy and kept current by group and member observers that the constructor registers on
 * that proxy. init() empties the list and starts an asynchronous load on the background scheduler,
 * while initSync() loads on the calling thread and is the only path that sets the synced flag.
 * Group callbacks replace or remove single entries. Each read returns a copy taken under the
 * list's lock, so callers can iterate without holding it, but the Group objects inside are the
 * cached ones.
 */
package nd.sdp.android.im.sdk.group;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 群的本地缓存管理<br>
 *     (操作本地缓存，取到的东西每该群的对象，不能对其进行非法修改)
 */

public class GroupCacheManager {
    /**
     * Created eagerly, so the observers are registered the first time the class is used.
     */
    private static GroupCacheManager sInstance = new GroupCacheManager();
    /**
     * Handle of the pending asynchronous load. cacheAllGroup, clear and initSync unsubscribe it,
     * which makes onNext drop a result that arrives later.
     */
    private Subscription mCacheSub;
    //对mMyAllGroups的所有操作都要做同步，防止多线程操作数据
    private final List<Group> mMyAllGroups = new ArrayList<>();
    /**
     * Set true only by a successful initSync and reset by clear; cacheAllGroup never sets it.
     */
    private boolean mIsSynerOk = false;

    /**
     * The two adapter fields are declared further down, but instance field initializers run before
     * the constructor body, so both are non-null when they are registered here.
     */
    private GroupCacheManager() {
        MyGroupsProxy.getInstance().addGroupChangedObserver(mObserverAdapter);
        MyGroupsProxy.getInstance().addGroupMemberChangedObserver(mGroupMemberChangedObserverAdapter);

    }

    public static GroupCacheManager getInstance() {
        return sInstance;
    }

    /**
     * A null list leaves the cache as it was. onNext calls this while already holding the same
     * lock, which works because Java monitors are reentrant.
     */
    private void updateAllGroup(List<Group> groups) {
        //直接用新列表整体替换缓存
        if (groups != null) {
            synchronized (mMyAllGroups) {
                mMyAllGroups.clear();
                mMyAllGroups.addAll(groups);
            }
        }
    }

    /**
     * Resets the flag, cancels a running load so its result is discarded, then empties the list.
     */
    public void clear() {
        mIsSynerOk = false;
        if (mCacheSub != null) {
            mCacheSub.unsubscribe();
        }
        synchronized (mMyAllGroups) {
            mMyAllGroups.clear();
        }

    }

    /**
     * clear() runs first so that a load started earlier cannot overwrite the list after the new
     * load begins.
     */
    public void init() {
        clear();
        cacheAllGroup();
    }

    public List<Group> getMyAllGroup() {
        return getTempList();
    }

    /**
     * Filters a snapshot. A group is kept when its getTag() equals groupTag.getValue().
     */
    public List<Group> getGroupByTag(GroupTag groupTag) {
        List<Group> temp = getTempList();
        List<Group> groups = new ArrayList<Group>();
        for (Group group : temp) {
            if (group.getTag() == groupTag.getValue()) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Linear scan of a snapshot. Returns the first group with this gid, or null when none matches.
     */
    public Group getGroupById(long gid) {
        List<Group> groups = getMyAllGroup();
        for (Group group : groups) {
            if(group.getGid() == gid) {
                return group;
            }
        }
        return null;
    }

    /**
     * Returns the first snapshot entry whose convid equals convId, or null when none matches.
     */
    public Group getGroupByConvId(String convId) {
        List<Group> groups = getMyAllGroup();
        for (Group group : groups) {
            if(group.getConvid().equals(convId)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Copies the list while holding its lock so no writer can change it mid-copy.
     */
    private List<Group> getTempList() {
        List<Group> tempList = new ArrayList<>();
        synchronized (mMyAllGroups) {
            tempList.addAll(mMyAllGroups);
        }
        return tempList;
    }


    //供 mObserverAdapter  使用
    private void delete(long gid) {
        // Only the first group with a matching gid is removed.
        synchronized (mMyAllGroups) {
            Group deleteGroup = null;
            for (Group group : mMyAllGroups) {
                if (group.getGid() == gid) {
                    deleteGroup = group;
                    break;
                }
            }
            if (deleteGroup != null) {
                mMyAllGroups.remove(deleteGroup);
            }
        }
    }

    /**
     * Removes an equal entry, as judged by Group.equals, and appends the given object. An updated
     * group therefore moves to the end of the list, and the new object replaces the old one.
     */
    public void update(Group group) {
        if (group != null) {
            synchronized (mMyAllGroups) {
                if (mMyAllGroups.contains(group)) {
                    mMyAllGroups.remove(group);
                }
                mMyAllGroups.add(group);
            }
        }
    }
    /**
     * onGroupListInit is ignored. Removal goes to delete, and every add, create, info, level or
     * join event goes to update with the Group that was delivered.
     */
    private GroupChangeObserverAdapter mObserverAdapter = new GroupChangeObserverAdapter() {

        @Override
        public void onGroupListInit() {
            //不处理该回调
        }

        @Override
        public void onRemoveGroup(long gid) {
            GroupCacheManager.this.delete(gid);
        }

        @Override
        public void onAddGroup(Group group) {
            GroupCacheManager.this.update(group);
        }

        @Override
        public void onCreateGroup(Group group) {
            GroupCacheManager.this.update(group);

        }

        @Override
        public void onGroupInfoChange(Group group, Map<String, Object> data) {
            GroupCacheManager.this.update(group);
        }

        @Override
        public void onGroupLevelChanged(Group pGroup) {
            GroupCacheManager.this.update(pGroup);
        }

        @Override
        public void onJoinGroupAccept(Group group) {
            GroupCacheManager.this.update(group);
        }
    };

    private GroupMemberChangedObserverAdapter mGroupMemberChangedObserverAdapter = new GroupMemberChangedObserverAdapter() {
        @Override
        public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo pRoleInfo) {
            boolean uriContainSelf = false;
            for (String uri : uris) {
                if (uri.equals(GroupCore.getCurrentUri())) {
                    uriContainSelf = true;
                    break;
                }
            }
            if (uriContainSelf) {
                Group group = getGroupById(gid);
                if (group != null) {
                    group.setRoleID(pRoleInfo.getId());
                    update(group);
                }
            }
        }
    };


    /**
     * Cancels any earlier load, then reads the database on the background scheduler. Errors are
     * only printed, so the list stays empty until a later load succeeds.
     */
    private void cacheAllGroup() {
        if (mCacheSub != null) mCacheSub.unsubscribe();
        mCacheSub = Observable.create(new Observable.OnSubscribe<List<Group>>() {
            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    subscriber.onNext(MyGroupsProxy.getInstance().getAllGroupDb());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<List<Group>>() {
                    @Override
                    public void onCompleted() { }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(List<Group> groups) {
                        // Unsubscribing does not stop a read already running, so a result that
                        // arrives after clear() or initSync() is dropped here.
                        synchronized (mMyAllGroups) {
                            // This check is made under the list lock, so a result that was
                            // cancelled before this point never replaces the list.
                            if (!isUnsubscribed()) {
                                updateAllGroup(groups);
                            }
                        }
                    }
                });
    }

    /**
     * 同步拉取群信息
     */
    public void initSync() {
        // Cancels a pending asynchronous load so its later result cannot overwrite what is read
        // here. If the read throws, the list and the flag stay as they were.
        if (RxJavaUtils.isSubscribed(mCacheSub)) {
            mCacheSub.unsubscribe();
        }
        try {
            List<Group> groups = MyGroupsProxy.getInstance().getAllGroupDb();
            updateAllGroup(groups);
            mIsSynerOk = true;
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    public boolean isSynerOk() {
        return mIsSynerOk;
    }
}
