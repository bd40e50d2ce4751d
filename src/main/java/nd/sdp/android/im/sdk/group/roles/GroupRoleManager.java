/*
 * Keeps group role data in the local database in step with the server and serves it to callers.
 * Batch refreshes send group ids to QueryMultiGroupRolesDao in chunks of at most 100. Single-group
 * lookups go through doGetGroupRoles, which prefers the network when a group's roles are expired
 * or the database holds one row or fewer, and otherwise reads GroupRoleDbOperator. Role writes
 * replace a group's role rows, then record the default role system and role update time on the
 * group, in both the database and GroupCacheManager. Several paths first make sure a full group
 * sync has happened, through checkGroupFullUpdated.
 */
package nd.sdp.android.im.sdk.group.roles;

import android.content.Context;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.reconstruct.GroupSyncUtil;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleDbOperator;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleInfo;
import nd.sdp.android.im.sdk.group.roles.http.GroupRoleList;
import nd.sdp.android.im.sdk.group.roles.http.QueryMultiGroupRolesRequest;
import nd.sdp.android.im.sdk.group.roles.http.QueryMultiGroupRolesResult;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.roles.http.RoleTemplate;
import nd.sdp.android.im.sdk.group.roles.http.RoleTemplatesList;
import nd.sdp.android.im.sdk.group.roles.http.SingleGroupRoleDetail;
import nd.sdp.android.im.sdk.group.roles.http.dao.GetGroupRolesDao;
import nd.sdp.android.im.sdk.group.roles.http.dao.GetRolesTemplatesDao;
import nd.sdp.android.im.sdk.group.roles.http.dao.QueryMultiGroupRolesDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * A single-constant enum, so INSTANCE is the only manager. It keeps no fields of its own, and its
 * data lives in the role database, the group operators and GroupCacheManager.
 */
public enum  GroupRoleManager {
    INSTANCE;

    GroupRoleManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Fire-and-forget refresh of role data for the groups whose roles have expired. It returns at
     * once for a null context or a null or empty list. The returned subscriber has empty
     * callbacks, so callers get no result or error back.
     */
    public void updateAllGroupsRole(final Context pContext, final List<Group> pGidList) {
        if(pContext == null ||pGidList == null || pGidList.size() <= 0){
            return;
        }

        // The expired ids are collected on the calling thread before the Observable is built. The
        // background work then only reads this captured list.
        final List<Long> listNeedUpdateGid = new ArrayList<>();
        for (Group group : pGidList) {
            if(group.isRoleExpired()) {
                listNeedUpdateGid.add(group.getGid());
            }
        }

        // When no group is expired, no Observable is created and no request is sent.
        if(listNeedUpdateGid.size() > 0) {

            // The work runs on ImComExecutor's back scheduler and is observed on the Android main
            // thread. It starts immediately because subscribe is called right here.
            Observable.create(new Observable.OnSubscribe<Void>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super Void> subscriber) {

                    try {
                        final int max_gids_in_one_query = 100;
                        List<Long> listReq;
                        //分批查询岗位信息已过期的群，一次最多100条
                        if (listNeedUpdateGid.size() <= max_gids_in_one_query) {
                            // subList(0, size) is a view of the whole list, so up to 100 ids go
                            // out in one request.
                            listReq = listNeedUpdateGid.subList(0, listNeedUpdateGid.size());

                            QueryMultiGroupRolesRequest request = new QueryMultiGroupRolesRequest();
                            request.setItems(listReq);
                            QueryMultiGroupRolesResult result = new QueryMultiGroupRolesDao().post(request);
                            // Groups for which the server returns nothing keep their old role rows
                            // untouched.
                            if (result.getGroupRoleList() != null && result.getGroupRoleList().size() > 0) {
                                saveGroupRoleListToDB(pContext, result.getGroupRoleList());
                            }
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        } else {
                            int times;
                            // Ceiling division for the batch count. With 250 ids the remainder is
                            // 50, so times is 2 + 1 = 3 and the batches are [0,100), [100,200) and
                            // [200,250). With 300 ids the remainder is 0, so times is 3.
                            int nRemain = listNeedUpdateGid.size() % max_gids_in_one_query;
                            if (nRemain == 0) {
                                times = listNeedUpdateGid.size() / max_gids_in_one_query;
                            } else {
                                times = (listNeedUpdateGid.size() / max_gids_in_one_query) + 1;
                            }
                            for (int i = 0; i < times; ++i) {
                                // Only the last batch can be short: its end is clipped to the list
                                // size so subList stays in range.
                                if ((i + 1) * max_gids_in_one_query > listNeedUpdateGid.size()) {
                                    listReq = listNeedUpdateGid.subList(i * max_gids_in_one_query, listNeedUpdateGid.size());
                                } else {
                                    listReq = listNeedUpdateGid.subList(i * max_gids_in_one_query, (i + 1) * max_gids_in_one_query);
                                }
                                QueryMultiGroupRolesRequest request = new QueryMultiGroupRolesRequest();
                                request.setItems(listReq);
                                QueryMultiGroupRolesResult result = new QueryMultiGroupRolesDao().post(request);
                                if(result.getGroupRoleList() != null && result.getGroupRoleList().size() > 0){
                                    saveGroupRoleListToDB(pContext,result.getGroupRoleList());
                                }
                            }

                            // Runs once, after all the batches have been saved, and can start a
                            // full group sync when no sync revision is stored locally.
                            checkGroupFullUpdated(pContext);

                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        // The error is handed on to a subscriber whose onError is empty, so only
                        // the printed stack trace shows it.
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            })
                    .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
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

                                   }

                                   @Override
                                   public void onNext(Void pVoid) {

                                   }
                               }

                    );
        }
    }

    /**
     * Fills in role ids for groups whose role id is 0. It runs fixMissingGroupRoleId on the back
     * scheduler and returns at once. Nothing is emitted through onNext, and errors are only
     * printed.
     */
    public void fixMissingRoleGroup(final Context pContext, final String uri, final List<Group> pGidList) {

        Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {

                try {
                    fixMissingGroupRoleId(pContext, uri, pGidList);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<Object>() {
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
                               public void onNext(Object pObj) {
                               }
                           }
                );
    }

    /**
     * Linear search by gid that returns the first match, or null when no group matches.
     */
    private Group findGroupInGroups(List<Group> groups, long gid) throws Exception {
        Iterator<Group> iterator = groups.iterator();
        while (iterator.hasNext()) {
            Group group = iterator.next();
            if (group.getGid() == gid) {
                return group;
            }
        }
        return null;
    }

    /**
     * Sends the groups with a missing role id to the server in batches of 100 and stores each
     * group's first returned role as its role id. The do-while sends nothing when the missing list
     * is empty, because of the early return. For 230 missing groups, currentIndex goes 0, 100,
     * 200, giving three requests with 100, 100 and 30 ids.
     */
    private void fixMissingGroupRoleId(Context pContext, String uri, List<Group> pGidList) throws Exception {
        final int MAX_GROUP_ID_LIMIT = 100;
        int currentIndex = 0;
        List<Group> missingRoleGroups = new ArrayList<>();
        GroupOperator operator = GroupFactory.getDefaultOperator();
        for (Group group : pGidList) {
            // A role id of 0 is what marks a group as missing its role.
            if (group.getRoleID() == 0) {
                missingRoleGroups.add(group);
            }
        }

        if (missingRoleGroups.size() == 0) {
            return;
        }

        do {
            List<Long> gids = new ArrayList<>();
            // Stops at whichever comes first: 100 ids past currentIndex or the end of the missing
            // list.
            for (int i = currentIndex; i < currentIndex + MAX_GROUP_ID_LIMIT && i < missingRoleGroups.size(); ++i) {
                gids.add(missingRoleGroups.get(i).getGid());
            }
            QueryMultiGroupRolesRequest request = new QueryMultiGroupRolesRequest();
            request.setItems(gids);
            QueryMultiGroupRolesResult result = new QueryMultiGroupRolesDao().post(request);
            if (result.getGroupRoleList() == null || result.getGroupRoleList().isEmpty()) {
                // The index is advanced before continue because continue in a do-while jumps to
                // the loop condition. Without it, the same batch would be requested forever.
                currentIndex += MAX_GROUP_ID_LIMIT;
                continue;
            }

            for (SingleGroupRoleDetail singleGroupRole : result.getGroupRoleList()) {
                if (singleGroupRole.getRoleList() == null ||
                        singleGroupRole.getRoleList().isEmpty()) {
                    continue;
                }
                // Only the first entry of the returned role list becomes the group's role id.
                RoleInfo roleInfo = singleGroupRole.getRoleList().get(0);
                // The lookup searches only the groups missing a role, so a gid the server returns
                // outside that set is logged and skipped.
                Group group = findGroupInGroups(missingRoleGroups, singleGroupRole.getGid());
                if(group != null) {
                    group.setRoleID(roleInfo.getId());
                    operator.dbSaveGroup(group);
                }
                else {
                    GroupLogUtils.e("fixGroupMissing","group missing gid " + singleGroupRole.getGid());
                }
            }

            currentIndex += MAX_GROUP_ID_LIMIT;
        } while(currentIndex < missingRoleGroups.size());

    }


    /**
     * Saves every returned group's roles with one default group operator. An exception on any
     * group stops the loop and propagates to the caller.
     */
    private void saveGroupRoleListToDB(Context pContext, List<SingleGroupRoleDetail> pGroupRoleList) throws Exception{
        final GroupOperator oper = GroupFactory.getDefaultOperator();
        for (SingleGroupRoleDetail groupRole : pGroupRoleList) {
            saveGroupRolesToDBAndUpdateGroupInfo(oper, pContext, groupRole.getGid(), groupRole.getDefaultRoleSystem(), groupRole.getRoleList());
        }
    }

    /**
     * Replaces a group's stored roles and refreshes the group's role metadata. Groups absent from
     * the local database are skipped entirely, with no role rows written.
     */
    private void saveGroupRolesToDBAndUpdateGroupInfo(final GroupOperator oper, Context pContext, final long pGid, int defaultRoleSystem, List<RoleInfo> roleInfos) throws Exception {
        Group group = oper.dbGetGroup(pGid);
        if(group != null){
            // The old rows are deleted first, so roles the server no longer returns do not linger
            // next to the new ones.
            GroupRoleDbOperator.INSTANCE.deleteRoleInfos(pContext, pGid);
            GroupRoleDbOperator.INSTANCE.saveOrUpdateRoleInfos(pContext, pGid, roleInfos);
            group.setDefaultRoleSystem(defaultRoleSystem);
            // Records the current time as the group's role update time before the group is saved.
            group.setRoleUpdateTime(System.currentTimeMillis());
            oper.dbSaveGroup(group);
            // The cache is updated after the database write, so both hold the same group object
            // state.
            GroupCacheManager.getInstance().update(group);
        }
    }

    /**
     * Synchronous lookup built on getGroupRoles, which may run a full sync and network requests on
     * the calling thread. It returns null when no role list is available or no role has the given
     * id.
     */
    public RoleInfo getRoleById(Context pContext, String pGid, int pRoleID) {
        List<RoleInfo> roleInfos = getGroupRoles(pContext, pGid);
        if(roleInfos != null) {
            for (RoleInfo info : roleInfos) {
                if (info.getId() == pRoleID) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Same match as getRoleById, applied to the list emitted by getGroupRolesObservable, so it
     * runs on the network scheduler.
     */
    public Observable<RoleInfo> getRoleByIdObservable(final Context pContext, final String pGid, final int pRoleID) {
        return getGroupRolesObservable(pContext, pGid).map(new Func1<List<RoleInfo>, RoleInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public RoleInfo call(List<RoleInfo> roleInfos) {
                if(roleInfos != null) {
                    for (RoleInfo info : roleInfos) {
                        if (info.getId() == pRoleID) {
                            return info;
                        }
                    }
                }
                // Emits null rather than an error when no role matches or the list is null.
                return null;
            }
        });
    }

    /**
     * Starts a full group sync only when the local sync revision is -1 or lower, which means no
     * sync is recorded.
     */
    private void checkGroupFullUpdated(Context pContext) throws Exception{
        GroupOperator operator = GroupFactory.getDefaultOperator();
        // 群组还没有同步过，或者同步信息找不到，则先做全量同步
        if(operator.getGroupSynRevLocal() <= -1) {
            // The server revision is read before the full update, and it is saved only after
            // fullupdate returns. If fullupdate throws, nothing is saved and the next call tries
            // again.
            final ResultGroupSynRev resultRev = operator.getGroupSynRev(GroupCore.getCurrentUri());
            final long rev = resultRev.groupRev;
            GroupSyncUtil.INSTANCE.fullupdate(operator, pContext);
            operator.saveGroupSynRev(rev);
            operator.saveGroupSynTime(System.currentTimeMillis());
        }
    }

    /**
     * Resolves the role list for one group and may write to the database along the way. It returns
     * null when the group is not stored locally. With expired roles it tries the network first.
     * Otherwise it uses the database rows, except that one row or none also triggers a network
     * fetch.
     */
    private List<RoleInfo> doGetGroupRoles(Context pContext, String pGid) throws Exception{

        checkGroupFullUpdated(pContext);

        List<RoleInfo> listResult = null;

        // A non-numeric pGid throws NumberFormatException. That propagates to the caller, which
        // getGroupRoles turns into a null result.
        long gid = Long.parseLong(pGid);
        GroupOperator oper = GroupFactory.getGroupOperator(gid);
        Group group = oper.dbGetGroup(gid);
        // An unknown group returns null without any network request.
        if(group == null) {
            return null;
        }

        //如果缓存过期，从网络获取数据
        if (group.isRoleExpired()) {
            // If the network fetch fails, the exception is printed and execution falls through to
            // the database path below instead of failing.
            try {
                GetGroupRolesDao selectDao = new GetGroupRolesDao();
                GroupRoleList groupRoleList = selectDao.get(pGid);

                // Uses the same save path as the batch refresh, so the group's default role system
                // and role update time are updated too.
                saveGroupRolesToDBAndUpdateGroupInfo(oper, pContext, gid, groupRoleList.getDefaultRoleSystem(), groupRoleList.getRoleList());
                listResult = groupRoleList.getRoleList();

                return listResult;
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }

        // A count of one row or fewer counts as insufficient: a group whose database holds a
        // single role still triggers a network fetch.
        List<GroupRoleInfo> roleEntitys = GroupRoleDbOperator.INSTANCE.getAllRoleInfo(
                pContext, gid);
        //数据库中的岗位信息不足时从网络获取，失败则用数据库中已有的
        if (roleEntitys == null || roleEntitys.size() <= 1) {
            try {
                GetGroupRolesDao selectDao = new GetGroupRolesDao();
                GroupRoleList groupRoleList = selectDao.get(pGid);
                // Saved through saveAllRoleInfo. This branch does not itself update the group
                // record or the cache, unlike the expired-roles path.
                GroupRoleDbOperator.INSTANCE.saveAllRoleInfo(pContext, pGid, groupRoleList);
                listResult = groupRoleList.getRoleList();
                return listResult;
            } catch (Exception pE) {
                // On network failure it returns whatever the database held, converted to RoleInfo.
                // With no rows this is an empty list, not null.
                listResult = new ArrayList<>();
                if (roleEntitys != null && roleEntitys.size() > 0) {
                    for (GroupRoleInfo roleEntity : roleEntitys) {
                        listResult.add(roleEntity.getRoleInfo());
                    }
                }
                return listResult;
            }
        }
        else {
            // Two or more stored rows are returned straight from the database with no network
            // request.
            listResult = new ArrayList<>();
            for (GroupRoleInfo roleEntity : roleEntitys) {
                listResult.add(roleEntity.getRoleInfo());
            }
            return listResult;
        }
    }

    /**
     * 获取该群的所有岗位信息(要求优先从缓存中获取),如果没有缓存从网络中获取
     *
     * @param pContext 上下文
     * @param pGid     群号
     * @return 岗位信息
     */
    public List<RoleInfo> getGroupRoles(Context pContext, String pGid) {
        // Wraps doGetGroupRoles and swallows any exception, so null can mean an unknown group, a
        // bad gid or a failed sync.
        List<RoleInfo> listResult = null;
        try {
            listResult = doGetGroupRoles(pContext, pGid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listResult;
    }

    /**
     * 获取该群的所有岗位信息(要求优先从缓存中获取)
     *
     * @param pContext 上下文
     * @param pGid     群号
     * @return Observable对象
     */
    public Observable<List<RoleInfo>> getGroupRolesObservable(final Context pContext, final String pGid) {
        // Unlike getGroupRoles, failures reach the subscriber through onError. It subscribes on
        // the network scheduler and sets no observeOn, so results arrive on that scheduler.
        return Observable.create(new Observable.OnSubscribe<List<RoleInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<RoleInfo>> subscriber) {
                try {
                    subscriber.onNext(doGetGroupRoles(pContext, pGid));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler());

    }

    /**
     * Reads only the local database. It returns null when no row exists for that group and role
     * id, with no network fallback.
     */
    public RoleInfo getRoleInfoByIDFromDb(Context pContext, final long pGid, final int pRoleID) {
        GroupRoleInfo groupRoleInfo = GroupRoleDbOperator.INSTANCE.getGroupRoleInfo(pContext, pGid, pRoleID);
        return groupRoleInfo == null?null:groupRoleInfo.getRoleInfo();
    }

    /**
     * 串行化所有服务器获取到的岗位专业模板信息
     *
     * @param context 上下文
     * @return 具体的数据
     */
    public Observable<List<RoleTemplate>> getAllTemplateObservable(Context context) {
        // Fetches every role template page on the network scheduler and delivers the combined list
        // on the Android main thread, once per subscription.
        return Observable.create(new Observable.OnSubscribe<List<RoleTemplate>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<RoleTemplate>> subscriber) {
                try {
                    List<RoleTemplate> allTemplates = getAllTempFromServer();

                    subscriber.onNext(allTemplates);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through the template list 20 at a time. A page shorter than 20 is treated as the last
     * one, so a total that is an exact multiple of 20 costs one extra request that returns an
     * empty page.
     */
    private List<RoleTemplate> getAllTempFromServer() throws Exception{
        List<RoleTemplate> allTemplates = new ArrayList<>();

        int offset = 0;
        int pageSize = 20;

        //分页获取
        while (true) {
            RoleTemplatesList list = new GetRolesTemplatesDao().get(offset, pageSize);

            //获取的数据添加到结果中
            for (RoleTemplate temp : list.getTempList()) {
                allTemplates.add(temp);
            }

            //如果获取的数据本次获取的数据数量小于缺省值，则表明这是最后一页
            if (list.getTempList().size() < pageSize) {
                break;
            }

            // The offset advances by the number of items actually received. For 45 templates the
            // requests use offsets 0, 20 and 40, returning 20, 20 and 5 items, and the loop stops
            // after the third.
            offset += list.getTempList().size();
        }
        return allTemplates;
    }
}
