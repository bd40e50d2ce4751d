/*
 * Keeps a single shared entry point for the current user's group operations: creating, joining,
 * quitting, dismissing, searching and loading groups, and syncing member lists. Work goes to a
 * GroupOperator, either the shared mOper or one that GroupFactory picks for a given gid, which
 * reaches the server and the local database, while lookups by id or conversation try
 * GroupCacheManager before the database. After creating, dismissing or quitting, it tells the
 * registered IGroupChangedObserver instances. Listener lists are filled once in the constructor
 * from ServiceLoaderUtils and can change later. Member syncs share two per-gid maps, a last-sync
 * time and a lock object, so repeat syncs within thirty minutes are skipped and syncs of one group
 * run one at a time.
 */
package nd.sdp.android.im.sdk.group;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.GroupOperatorImpl;
import nd.sdp.android.im.contact.group.http.GroupDaoManager;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.ResultGetGroupList;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.reconstruct.GroupSyncUtil;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupPrivacy;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public enum MyGroupsProxy {
    INSTANCE;
    public static final int            RELATED_GROUP_HTTP_MAX_SIZE = 100;

    /**
     * Page size for getGroupList's database reads; a page shorter than this marks the last page.
     */
    private static final int           PAGE_SIZE                   = 100;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, compared against SystemClock.elapsedRealtime() differences in
     * updateGroupMember.
     */
    private static final long          GROUP_MEMBER_SYN_EXPIRED_TIME = 30 * 60* 1000;//三十分钟有效期
    /**
     * Filled in the constructor from ServiceLoaderUtils; notifyGroupMembersSyn iterates it.
     * Copy-on-write lets iteration run while another thread adds or removes a listener.
     */
    private final List<IGroupMemberSynListener>   mGroupMemberSynListeners = new CopyOnWriteArrayList<IGroupMemberSynListener>();
    /**
     * Filled in the constructor from ServiceLoaderUtils; used by notifyGroupMembersChange and
     * notifyGroupMembersRemove.
     */
    private final List<IGroupMemberChangeListener>   mGroupMemberChangeListeners = new CopyOnWriteArrayList<IGroupMemberChangeListener>();

    /**
     * Drops every recorded sync time, so the next updateGroupMember call for any gid syncs even
     * without force. The per-gid lock objects are kept.
     */
    public void clearGroupMemberCache() {
        mGroupMemberSynTimeMap.clear();
    }

    /**
     * Drops both sync times and lock objects. A thread already inside a synchronized block keeps
     * its old lock, and a later call may create a new one for the same gid.
     */
    public void clear() {
        mGroupMemberSynTimeMap.clear();
        mGroupMemberSynLockMap.clear();
    }

    //群同步信息起始时间
    private final Map<String, Long>    mGroupMemberSynTimeMap      = new ConcurrentHashMap<String, Long>();
    //群同步信息时候锁,同时只能有一个同步群组信息的操作
    private final Map<String, Object>  mGroupMemberSynLockMap      = new ConcurrentHashMap<String, Object>();

    /**
     * Public and mutable; the constructor seeds it with service-loaded observers. Notifications
     * iterate it or a copy of it, so changes during a notification do not disturb the loop.
     */
    public List<IGroupChangedObserver> groupChangedListeners
                                                                   = new CopyOnWriteArrayList<IGroupChangedObserver>();
    /**
     * Assigned in the constructor rather than here. Unlike groupChangedListeners, its add method
     * does not skip duplicates.
     */
    public List<IGroupMemberChangedObserver> groupMemberChangedListeners;

    /**
     * Shared operator for calls that do not depend on a gid, such as the paged list, searches,
     * user settings and member sync.
     */
    private GroupOperator mOper;

    /**
     * Picks the operator per group through GroupFactory, so gid-specific actions can use a
     * different implementation than mOper.
     */
    private GroupOperator getOper(long pGid) {
        return GroupFactory.getGroupOperator(pGid);
    }

    /**
     * Skips an observer that is already registered, so it is not notified twice per event.
     */
    public void addGroupChangedObserver(IGroupChangedObserver observer) {
        if (!groupChangedListeners.contains(observer)) {
            groupChangedListeners.add(observer);
        }
    }

    public void removeGroupChangedObserver(IGroupChangedObserver observer) {
        groupChangedListeners.remove(observer);
    }

    public void addGroupMemberChangedObserver(IGroupMemberChangedObserver observer) {
        groupMemberChangedListeners.add(observer);
    }

    public void removeGroupMemberChangedObserver(IGroupMemberChangedObserver observer) {
        groupMemberChangedListeners.remove(observer);
    }

    /**
     * Runs once when the enum class is initialised. Service-loaded observers and listeners are
     * registered before any caller can reach INSTANCE.
     */
    MyGroupsProxy() {
        List<IGroupChangedObserver> observers = ServiceLoaderUtils
                .getFromServiceLoader(IGroupChangedObserver.class);
        groupChangedListeners.addAll(observers);
        groupMemberChangedListeners = new CopyOnWriteArrayList<>();
        groupMemberChangedListeners.addAll(
                ServiceLoaderUtils.getFromServiceLoader(IGroupMemberChangedObserver.class));
        mOper = new GroupOperatorImpl();
        List<IGroupMemberSynListener> groupMemberSynListeners = ServiceLoaderUtils.getFromServiceLoader(IGroupMemberSynListener.class);
        mGroupMemberSynListeners.addAll(groupMemberSynListeners);

        List<IGroupMemberChangeListener> groupMemberChangeListeners = ServiceLoaderUtils.getFromServiceLoader(IGroupMemberChangeListener.class);
        mGroupMemberChangeListeners.addAll(groupMemberChangeListeners);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取我自己所有群组的隐私设置
     */
    public GroupPrivacy getMyGroupsPrivacy() {
        // Returns null when the operator yields no user config; otherwise maps the stored integer
        // through GroupPrivacy.
        GroupUserConf ret = mOper.getGroupUserConf(GroupCore.getCurrentUri());
        return ret != null ? GroupPrivacy.getGroupPrivacyByValue(ret.getPrivacy()) : null;
    }

    /**
     * 设置我自己所有群组的隐私设置
     */
    public GroupPrivacy setMyGroupsPrivacy(GroupPrivacy groupPrivacy) throws GroupException {
        // Sends only the privacy value and returns the argument it was given, not a value read
        // back from the server; a null groupPrivacy fails on getIntValue.
        GroupUserConf reqCont = new GroupUserConf();
        reqCont.setPrivacy(groupPrivacy.getIntValue());
        mOper.putGroupUserConf(GroupCore.getCurrentUri(), reqCont);
        return groupPrivacy;
    }

    public static MyGroupsProxy getInstance() {
        return MyGroupsProxy.INSTANCE;
    }

    /**
     * Reads every local group in pages of PAGE_SIZE. With 250 groups the reads are start 0 (100
     * rows), 100 (100 rows), then 200 (50 rows, under 100, so the loop stops), giving 250. With
     * exactly 200, a third read returns fewer than 100 and ends the loop.
     */
    @NonNull
    public List<Group> getGroupList() {
        int start = 0;
        int size = PAGE_SIZE;
        List<Group> result = new ArrayList<Group>();
        while (true) {
            List<Group> ret = mOper.dbGetGroupList(start, size);
            // A null page ends the read early, returning whatever earlier pages collected.
            if (ret == null) {
                return result;
            }
            for (Group group : ret) {
                // Each loaded group is stamped with the current user's uri.
                group.uri = GroupCore.getCurrentUri();
            }
            result.addAll(ret);
            if (ret.size() < size) {
                break;
            }
            start += size;
        }
        return result;
    }

    public Group getGroupByConversationId(String convid) {
        Group group;
        // An empty or null conversation id returns null without touching the cache or database;
        // otherwise the cache is tried first and the database only on a miss.
        if (TextUtils.isEmpty(convid)) {
            group = null;
        } else {
            group = GroupCacheManager.getInstance().getGroupByConvId(convid);
            if (group == null) {
                group = mOper.dbGetGroup(convid);
            }
        }
        return group;
    }

    @Deprecated
    public Group createGroup(String name, String introduction, GroupJoinRequestPolicy groupPrivacy,
            List<String> uris, GroupMsgPolicy policy, String pRoleTemplateID) throws Exception {
        // Generates a fresh random UUID on each call and passes it on to the full overload.
        return createGroup(name, introduction, groupPrivacy, uris, policy, pRoleTemplateID,
                UUID.randomUUID().toString());
    }

    public Group createGroup(String name, String introduction, GroupJoinRequestPolicy groupPrivacy,
            List<String> uris, GroupMsgPolicy policy, String pRoleTemplateID, String uuid
    ) throws Exception {
        // The server creates the group first; if that throws, nothing is saved and no observer is
        // told.
        GroupDetail ret = mOper.createGroup(name, introduction, groupPrivacy, uris, GroupTag.GROUP.getValue(), policy, pRoleTemplateID, uuid);
        final Group group = new Group();
        group.convid = ret.getConversationId();
        // gno is the numeric group id turned into a string.
        group.gno = ret.getGroupId() + "";
        group.groupName = ret.getGroupName();
        group.gid = ret.getGroupId();
        group.fullSequencer = ret.getFullSequencer();
        group.sequencer = ret.getSequencer();
        group.tag = ret.getTag();
        group.mMsgPolicy = ret.getMsgPolicy();
        // Marks the caller as role 1 only when the returned owner equals the current user;
        // Long.parseLong throws if the current uri is not numeric.
        if (ret.getOwnerUri() == Long.parseLong(GroupCore.getCurrentUri())) {
            group.setRoleID(1);
        }

        // Saved to the database before the member refresh and notifications, so both can find the
        // group locally.
        mOper.dbSaveGroup(group);
        // Member refresh runs on the network scheduler without blocking the return; its errors are
        // only printed, and the created group is returned even if it fails.
        Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> t) {
                GroupMember.reflashGroupMember(group.getGid(), group.uri);
                t.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Subscriber<Void>() {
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });

        // Observers are called on the caller's thread over a snapshot copy, possibly before the
        // member refresh has finished.
        List<IGroupChangedObserver> vtr = new ArrayList<IGroupChangedObserver>();
        vtr.addAll(groupChangedListeners);
        for (IGroupChangedObserver listener : vtr) {
            listener.onAddGroup(group);
        }
        return group;
    }

    public Group createGroup(String name, String introduction, List<String> uris
            , GroupMsgPolicy policy, Map<String, Object> pParam, String pRoleTemplateID,
            String uuid) throws Exception {
        Group group;
        // With the "join_request_policy_old" key, the value must be an Integer, cast here; that
        // path goes to the older overload, which makes its own random UUID, so the uuid argument
        // is not used.
        if (pParam.containsKey("join_request_policy_old")) {
            // A missing value or a non-Integer value fails here with a NullPointerException or
            // ClassCastException.
            int requestPolicyOld = (Integer) pParam.get("join_request_policy_old") ;
            GroupJoinRequestPolicy requestPolicy = GroupJoinRequestPolicy.forValue(requestPolicyOld);
            group = createGroup(name, introduction, requestPolicy, uris, policy, pRoleTemplateID);
        } else {
            GroupDetail ret = mOper.createGroup(name, introduction,  uris, GroupTag.GROUP.getValue(), policy, pParam,pRoleTemplateID,uuid);
            group = new Group();
            group.convid = ret.getConversationId();
            group.gno = ret.getGroupId() + "";
            group.groupName = ret.getGroupName();
            group.gid = ret.getGroupId();
            group.fullSequencer = ret.getFullSequencer();
            group.sequencer = ret.getSequencer();
            group.tag = ret.getTag();
            group.mMsgPolicy = ret.getMsgPolicy();
            if (ret.getOwnerUri() == Long.parseLong(GroupCore.getCurrentUri())) {
                // In this path an owning creator also gets grade 3, and the level id from the
                // server is copied, unlike the other overload.
                group.grade = 3;
                group.setRoleID(1);
            }
            group.setLevelID(ret.getLevelID());
            mOper.dbSaveGroup(group);

            // Effectively final copy so the anonymous subscriber can read the group.
            final Group group1 = group;
            Observable.create(new Observable.OnSubscribe<Void>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super Void> t) {
                    GroupMember.reflashGroupMember(group1.getGid(), group1.uri);
                    t.onCompleted();
                }
            })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .subscribe(new Subscriber<Void>() {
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
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Void aVoid) {
                        }
                    });

            List<IGroupChangedObserver> vtr = new ArrayList<IGroupChangedObserver>();
            vtr.addAll(groupChangedListeners);
            for (IGroupChangedObserver listener : vtr) {
                listener.onAddGroup(group);
            }
        }
        return group;
    }

    /**
     * 申请加入群
     *
     * @param gid     群组gid
     * @param message 申请加入群描述
     * @return GroupJoinResult 当前申请加入群的结果 对应GroupJoinResultType枚举对象
     */
    public GroupJoinResult joinGroup(long gid, String message) throws Exception {
        // The operator comes from GroupFactory for this gid, not from mOper.
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        GroupJoinResult ret = operator.userJoinGroupReq(gid, message);

        // Only an immediate acceptance changes local data: the full group is fetched and its
        // members are saved before the group row. Any other result type is returned with no local
        // change.
        if (ret.getType() == GroupJoinResultType.GroupJoinAccepted) {
            Group group;
            group = operator.getGroupFromNet(gid);
            if (group != null) {
                operator.dbSaveGroupMemberList(gid, group.getMembersAll());
                operator.dbSaveGroup(group);
            }
        }
        return ret;
    }

    /**
     * 加入兴趣组
     *
     * @param gid     群组gid
     */
    public void joinInterestGroup(long gid, long rid) throws Exception {
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        // If the request throws, nothing is fetched or saved; otherwise the group is always
        // fetched and stored.
        operator.userJoinInterestGroupReq(gid, rid);
        Group group;
        group = operator.getGroupFromNet(gid);
        if (group != null) {
            operator.dbSaveGroupMemberList(gid, group.getMembersAll());
            operator.dbSaveGroup(group);
        }
    }

    public boolean approveGroupInvitation(long gid, String uri, boolean accept)
            throws GroupException {

        UserConfirmGroupInviteesCont req = new UserConfirmGroupInviteesCont();
        // The invitation answer is sent as 1 for accept and 0 for refuse.
        if (accept) {
            req.setAgree(1);
        } else {
            req.setAgree(0);
        }
        GroupOperator oper = getOper(gid);
        oper.userConfirmGroupInvitees(gid, req);
        // Always returns true; a failure shows up only as the GroupException thrown by the
        // operator.
        return true;
    }

    public boolean dismissGroup(final long groupId) throws Exception {
        // The local lookup serves only the log line; a group missing locally is still dissolved.
        Group group = getLocalGroupByGid(groupId);
        String conversationId = null;
        if (group != null) {
            conversationId = group.getConvid();
        }
        Log.d("GroupCore_", "dismissGroup:" + groupId + ",conversationId:" + conversationId);
        GroupOperator oper = getOper(groupId);
        // Server dissolve comes first; if it throws, the local group and members stay in place.
        oper.dissolveGroup(groupId);
        oper.dbDeleteGroup(groupId);
        // Null as the member uri goes to dbDeleteGroupMember, unlike quitGroup, which passes the
        // current user's uri.
        oper.dbDeleteGroupMember(groupId, null);
        // Observers are notified on the Android main thread asynchronously, so the method returns
        // true before onRemoveGroup runs; observer errors go to the printing error action.
        Observable.from(groupChangedListeners)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IGroupChangedObserver>() {
                               {
                                   if (Boolean.FALSE) {
                                       System.out.println(ImAppFix.class);
                                   }
                               }

                               @Override
                               public void call(IGroupChangedObserver pIGroupChangedObserver) {
                                   pIGroupChangedObserver.onRemoveGroup(groupId);
                               }
                           },
                        new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable t) {
                                t.printStackTrace();
                            }
                        }
                );
        return true;
    }

    /**
     * Any exception from the server call or local deletes is printed and gives false; a failure
     * after the server quit can leave local data partly removed.
     */
    public boolean quitGroup(final long groupId) {
        try {
            GroupOperator oper = getOper(groupId);
            oper.userQuitGroup(groupId, GroupCore.getCurrentUri());
            oper.dbDeleteGroup(groupId);
            // Removes only the current user's member row, not the whole member list.
            oper.dbDeleteGroupMember(groupId, GroupCore.getCurrentUri());

            Observable.from(groupChangedListeners)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<IGroupChangedObserver>() {
                                   {
                                       if (Boolean.FALSE) {
                                           System.out.println(ImAppFix.class);
                                       }
                                   }

                                   @Override
                                   public void call(IGroupChangedObserver t) {
                                       t.onRemoveGroup(groupId);
                                   }
                               },
                            new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same steps as quitGroup, but failures propagate to the caller instead of becoming false.
     */
    public void quitGroupWithException(final long groupId) throws Exception {
        GroupOperator oper = getOper(groupId);
        oper.userQuitGroup(groupId, GroupCore.getCurrentUri());
        oper.dbDeleteGroup(groupId);
        oper.dbDeleteGroupMember(groupId, GroupCore.getCurrentUri());

            Observable.from(groupChangedListeners)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<IGroupChangedObserver>() {
                                   {
                                       if (Boolean.FALSE) {
                                           System.out.println(ImAppFix.class);
                                       }
                                   }

                                   @Override
                                   public void call(IGroupChangedObserver t) {
                                       t.onRemoveGroup(groupId);
                                   }
                               },
                            new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                    );
    }



    /**
     * 根据gid 获取监听的group
     */
    public Group getListenGroup(String gid) {
        // Delegates directly to the static lookup in ContactGroupOperator.
        return ContactGroupOperator.getListenGroup(gid);
    }

    /**
     * 根据id获取网络上的group
     */
    public Group getGroup(long gid) {
        // Fetches from the network only; the result is not saved locally.
        return getOper(gid).getGroupFromNet(gid);
    }

    /**
     * 根据id获取网络上的group并保存到本地，支持抛出异常
     */
    public Group getMyGroupFromNetAndSaveLocal(long gid) throws Exception {
        // Saves only a non-null result; network errors propagate to the caller.
        Group group = getOper(gid).getGroupFromNet(gid);
        if (group != null) {
            getOper(gid).dbSaveGroup(group);
        }
        return group;
    }

    /**
     * 搜索群
     *
     * @param type    群以及条件
     * @param condition 关键词
     * @param start     偏移量
     * @param size      数量
     * @return Group列表
     * @throws GroupException 网络异常
     */
    @NonNull
    public List<Group> searchGroup(GroupSearchType type, String condition, int start, int size)
            throws GroupException, DbException {
        // An empty condition or a negative start or size is rejected before any lookup.
        if (TextUtils.isEmpty(condition) || start < 0 || size < 0) {
            throw new IllegalArgumentException();
        }

        List<Group> groups = new ArrayList<Group>();

        switch (type) {
        case GroupSearchByGroupNumber: {
            // Group-number search parses the condition as a long, so non-numeric text throws
            // NumberFormatException; the single result is added to the list even when it is null.
            Group group = mOper.searchGroup(Long.parseLong(condition));
            groups.add(group);
            break;
        }
        case GroupSearchByKeyword:
            // Keyword search goes to the network and uses start and size; the database cases below
            // search local rows filtered by the matching GroupTag.
            groups = mOper.searchGroupByKeyword(condition, start, size);
            break;
        case GroupSearchFromDatabase:
            groups = mOper.dbSearchGroup(GroupTag.GROUP, condition, start, size);
            break;
        case DiscussionSearchFromDatabase:
            groups = mOper.dbSearchGroup(GroupTag.DISCUSSION, condition, start, size);
            break;
        case DepartmentGroupSearchFromDatabase:
            groups = mOper.dbSearchGroup(GroupTag.DEPARTMENT, condition, start, size);
            break;
        case CourseGroupSearchFromDatabase:
            groups = mOper.dbSearchGroup(GroupTag.COURSE, condition, start, size);
            break;
        case AllTagGroupSearchFromDatabase:
            // Searches local groups of every tag.
            groups = mOper.dbSearchGroup(condition, start, size);
            break;
        // A search type without a case returns an empty list.
        default:
            break;
        }

        return groups;
    }

    /**
     * 根据gid获取本地group。先从缓存获取，如果缓存没有，再从数据库获取
     *
     * @param gid id
     * @return 群组
     */
    public Group getLocalGroupByGid(long gid) {
        Group group = GroupCacheManager.getInstance().getGroupById(gid);
        if (group == null) {
            group = mOper.dbGetGroup(gid);
        }
        return group;
    }

    public Group getGroupFromDb(long gid) {
        // Reads the database directly, skipping GroupCacheManager.
        return mOper.dbGetGroup(gid);
    }

    public List<Group> getGroupsByGroupIds(List<Long> pGroupIds) {

        // A null or empty id list is rejected.
        if (pGroupIds == null || pGroupIds.size() < 1) {
            throw new IllegalArgumentException();
        }
        List<Group> groups = new ArrayList<>();
        // Reads the database only; ids with no row are skipped, so the result can be shorter than
        // the input.
        for (Long groupId : pGroupIds) {
            Group group = mOper.dbGetGroup(groupId.longValue());
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    public List<Group> getHotGroup(long offset, long limit) throws GroupException {
        return mOper.getHotGroupList(offset, limit);
    }

    public List<InterestGroup> getInterestGroup(long offset, long limit)
            throws GroupException {
        return mOper.getInterestGroupList(offset, limit);
    }

    public Observable<Map<String, Object>> getDetailObservable(final long groupId) {
        // The work runs on whichever thread subscribes. It emits the local group's extended info
        // once and completes; a GroupException goes to onError, and nothing is emitted after
        // unsubscribing.
        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        Map<String, Object> detail = getLocalGroupByGid(groupId).getGroupExtInfo();

                        subscriber.onNext(detail);
                        subscriber.onCompleted();
                    } catch (GroupException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }
        });
    }


    public Observable<Group> getGroupObservable(final long groupId) {
        return Observable.create(new Observable.OnSubscribe<Group>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Group> subscriber) {
                // Emits whatever the cache-then-database lookup returns, which can be null, then
                // completes.
                Group group = getLocalGroupByGid(groupId);
                subscriber.onNext(group);
                subscriber.onCompleted();
            }
        });
    }

    public Observable<Map<String, Object>> getModificationObservable(final long groupId, final String field, final String info) {
        // Loads the local group, then sends a single-entry map of field to info through
        // modifyGroupDetail; the returned map is emitted, and any exception goes to onError.
        return getGroupObservable(groupId)
                .flatMap(new Func1<Group, Observable<Map<String, Object>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Map<String, Object>> call(final Group group) {
                        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                                try {
                                    Map<String, Object> param = new HashMap<String, Object>();
                                    param.put(field, info);
                                    Map<String, Object> result = group.modifyGroupDetail(param);
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    subscriber.onError(e);
                                }
                            }
                        });
                    }
                });
    }

    @Deprecated
    /**
     * 废弃以前代码                                    */
    public void updateGroupMember(long gid)
    throws Exception{
        // Runs a member sync that is not forced, notifies listeners and records no sync time, so
        // this sync does not block later calls.
        updateGroupMember(gid,false,true,false);
    }
    /**
     * 更新群成员
     *
     * @param gid 群的id
     * @param force 强制刷新，正常情况下不应该使用高频调用，否则没有必要用这个sdk，调用方需要自己做好频率控制
     * @param notify   是否通知更新成功
     * @param keepInCache 是否记录同步时间，记录后30分钟内不再重复同步
     */
    public void updateGroupMember(final long gid, final boolean force
    , final boolean notify, final boolean keepInCache)
    throws Exception{
        // The gid string is the key in both sync maps and is also the id passed to the sync
        // listeners.
        final String key = gid + "";
        // Starts at minus the expiry window. Synced at elapsedRealtime 10,000,000 and called at
        // 10,600,000, the gap of 600,000 is under 1,800,000, so the call returns; at 11,900,000
        // the gap is 1,900,000, so it syncs.
        long time = -GROUP_MEMBER_SYN_EXPIRED_TIME;
        if (force) {
            mGroupMemberSynTimeMap.remove(key);
        }
        if (mGroupMemberSynTimeMap.containsKey(key)) {
            time = mGroupMemberSynTimeMap.get(key);
        }

        // With time left at its initial value (no record, or record removed by force),
        // elapsedRealtime() minus it is always at least 30 minutes, so the sync proceeds; only a
        // recorded time within the last 30 minutes returns early.
        if (SystemClock.elapsedRealtime() - time < GROUP_MEMBER_SYN_EXPIRED_TIME) {
            return;
        }

        // One lock object per gid; the map's own monitor guards creation so threads racing on the
        // same gid end up with the same lock.
        Object lock = mGroupMemberSynLockMap.get(key);
        if (lock == null) {
            synchronized (mGroupMemberSynLockMap) {
                lock = mGroupMemberSynLockMap.get(key);
                if (lock == null) {
                    lock = new Object();
                    mGroupMemberSynLockMap.put(key, lock);
                }
            }
        }

        synchronized (lock) {
            // Checked again under the lock: a thread that waited while another synced with
            // keepInCache sees the new time and returns without syncing again.
            if (mGroupMemberSynTimeMap.containsKey(key)) {
                time = mGroupMemberSynTimeMap.get(key);
            }
            if (SystemClock.elapsedRealtime() - time < GROUP_MEMBER_SYN_EXPIRED_TIME) {
                return;
            }

            // If the sync throws, no time is recorded and no listener is notified, so the next
            // call tries again.
            GroupSyncUtil.INSTANCE.updateGroupMember(gid, mOper);
            // Without keepInCache no time is stored, so each call syncs again, one at a time per
            // gid.
            if (keepInCache) {
                mGroupMemberSynTimeMap.put(key, SystemClock.elapsedRealtime());
            }
        }

        // Listeners get the member list re-read from the database after the lock is released. A
        // call that returned early above, inside or outside the lock, notifies nobody.
        if (notify) {
            List<GroupMember> groupMembers = mOper.dbGetGroupMembers(gid);
            if (groupMembers == null) {
                GroupLogUtils.e("after syn groupmember get groupmember is null");
            } else {
                notifyGroupMembersSyn(key, groupMembers);
            }
        }
    }

    public  List<Group> getGroupByTagDb(GroupTag groupTag) throws Exception{
        return mOper.getGroupByTagDb(groupTag);
    }

    public  List<Group> getAllGroupDb() throws Exception{
        return mOper.getAllGroupDb();
    }

    public  List<Group> getGroupsByTagNet(int offset, int limit,@Nullable GroupTag tag) throws Exception{
        // Lists the current user's groups from the server by offset and limit; a null tag is
        // passed through unchanged. The result is converted but not saved.
        ResultGetGroupList resultGetGroupList = GroupDaoManager.
                getGroupsByTag(GroupCore.getCurrentUri(),offset,limit,tag);
        return Group.groupNodes2Groups(resultGetGroupList.getList());
    }

    public  List<Group> getGroupsByTagNetSaveLocal(int offset, int limit,@Nullable GroupTag tag) throws GroupException, DbException {
        ResultGetGroupList resultGetGroupList = GroupDaoManager.
                getGroupsByTag(GroupCore.getCurrentUri(),offset,limit,tag);
        // Same network query as getGroupsByTagNet, but the converted groups are also updated or
        // inserted locally before returning.
        List<Group> groups = Group.groupNodes2Groups(resultGetGroupList.getList());
        mOper.dbUpdateGroupOrSave(groups);
        return groups;
    }

    /**
     * 保存群等级同步时间.
     */
    public void saveGroupLevelSynTime(long time) {
        mOper.saveGroupLevelSynTime(time);
    }

    /**
     * 批量修改群成员信息
     **/
    public void batchModGroupMemberInfo(String gid, BatchModifyGroupNickParam param) throws GroupException {
        mOper.batchModGroupMemberInfo(gid,param);
    }

    /**
     * Listeners are called on the caller's thread in order; an exception from one stops the loop,
     * and the remaining listeners are not called.
     */
    public void notifyGroupMembersChange(String gid, List<GroupMember> groupMembers) {
        for (IGroupMemberChangeListener listener : mGroupMemberChangeListeners) {
            listener.onGroupMemberChange(gid, groupMembers);
        }
    }

    /**
     * Reports removed member uris for the gid; listeners run on the caller's thread.
     */
    public void notifyGroupMembersRemove(String gid, List<String> uris) {
        for (IGroupMemberChangeListener listener : mGroupMemberChangeListeners) {
            listener.onGroupMemberDelete(gid, uris);
        }
    }

    /**
     * Called by updateGroupMember with the gid string and the members read back from the database
     * after a sync.
     */
    public void notifyGroupMembersSyn(String gid, List<GroupMember> groupMembers) {
        for (IGroupMemberSynListener listener : mGroupMemberSynListeners) {
            listener.onGroupMemberSyn(gid, groupMembers);
        }
    }
}
