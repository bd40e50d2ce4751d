/*
 * Caches microblog lists in a local ORM table, separated by current user, request branch, scope
 * and business context. Pages are read through an ORMLite query builder filtered by
 * buildScopeWhere, which is also reused to check for duplicates before each insert. Writes come
 * from three sources: server lists through replaceCache and appendCache, new posts copied into
 * several branches, and failed posts. Rows with mid 0 are looked up and deleted by their local
 * timestamp. Every public method logs its exceptions and does not rethrow them.
 */
package com.nd.android.weiboui;

import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.SquareUtil;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.frame.dao.OrmDao;
import com.nd.smartcan.frame.orm.OrmDatabaseHelper;
import com.nd.smartcan.frame.orm.OrmHandler;
import com.nd.weibo.GlobalSetting;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroblogInfoDao extends OrmDao<MicroblogInfoExt, String> {

    public MicroblogInfoDao() {
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 获取微博列表
     *
     * @param curUid
     *            当前人员id
     * @param uid
     *            所属人员uid
     * @param scope
     *            栏目
     * @param contextId
     *            业务id
     * @param isOrgWB
     *            为true时不按scope_id过滤
     * @param offset
     *            偏移量
     * @return 微博列表
     */
    @SuppressWarnings("unchecked")
    public List<MicroblogInfoExt> queryBlogPage(long curUid,
                                                long uid,
                                                MicroblogScope scope,
                                                String contextId,
                                                boolean isOrgWB,
                                                int offset) {
        // Remains null when no ORM database helper is available.
        List<MicroblogInfoExt> mWeiboList = null;

        try {
            // The raw contextId is normalized through SquareUtil before it is used as a filter
            // value.
            String bizContextId = SquareUtil.handlerBizContextId(contextId);

            Class<MicroblogInfoExt> clazz = ReflectHelper
                    .<MicroblogInfoExt>getSuperClassGenericType(getClass(), 0);
            OrmDatabaseHelper helper = OrmHandler.getOrmDatabaseHelper();
            if (null != helper) {
                RuntimeExceptionDao<MicroblogInfoExt, String> dao = helper
                        .registerOrmClass(clazz);
                QueryBuilder<MicroblogInfoExt, String> qb = dao.queryBuilder();

                // Passes an empty weiboId, so no id clause is added and the whole scope is paged.
                buildScopeWhere(curUid, uid, scope, bizContextId, isOrgWB, qb, "");

                // Pages hold 20 rows ordered by mid, highest first. For example, offset 40 skips
                // two pages and returns the third.
                qb.offset((long) offset);
                qb.limit(20L);

                qb.orderBy("mid", false);
                mWeiboList = qb.query();
            }

        } catch (Exception e) {
            e.printStackTrace();
            WeiboLogger.error("MicroBlogInfoDao", "queryBlogList err:" + e.getMessage());
            // On any failure the caller gets an empty list instead of null.
            mWeiboList = new ArrayList<MicroblogInfoExt>(1);
        }
        return mWeiboList;
    }

    /**
     * Builds the scope filter shared by paging and by the duplicate check in saveWeiboList. It
     * throws SQLException to the caller.
     */
    private void buildScopeWhere(long curUid, long uid, MicroblogScope scope, String bizContextId, boolean isOrgWB,
                                 QueryBuilder<MicroblogInfoExt, String> qb, String weiboId)
            throws SQLException {
        // In ORMLite, qb.where() starts a new Where, so the same builder can be given a fresh
        // filter on each pass of saveWeiboList's loop.
        Where<MicroblogInfoExt, String> where = qb.where();

        // Must equal the number of clauses added, because where.and(n) at the end joins exactly
        // the last n clauses with AND. For example, a non-empty scopeType with isOrgWB false, an
        // empty scopeExtend, uid 0 and an empty weiboId gives 3+1+1+1 = 6.
        int conditionCnt = 0;

        // 当前人员id
        where.gt("mid", 0).eq("weibo_cur_uid",
                curUid).eq("weibo_request_from", scope.branch);
        // Counts the three clauses just added: mid above 0, the current user and the request
        // branch.
        conditionCnt += 3;

        // An empty scopeType adds no scope_type clause, so rows of any scope type match.
        if (!TextUtils.isEmpty(scope.scopeType)) {
            where.eq("scope_type", scope.scopeType);
            ++conditionCnt;
        }

        // Organization feeds skip the scope_id filter.
        if ( !isOrgWB ) {
            where.eq("scope_id", scope.scopeId);
            ++conditionCnt;
        }

        // 微吧指向
        where.eq("weibo_biz_contextid", bizContextId);
        // The business context clause is always present.
        ++conditionCnt;
        // scope_extend and uid each add a clause only when set. uid 0, which saveWeiboList passes,
        // matches rows of every owner.
        if (!TextUtils.isEmpty(scope.scopeExtend)) {
            where.eq("scope_extend", scope.scopeExtend);
            ++conditionCnt;
        }

        // 所属人员
        if (uid != 0) {
            where.eq("uid", uid);
            ++conditionCnt;
        }

        // A non-empty weiboId narrows the match to that single microblog.
        if( !TextUtils.isEmpty(weiboId) ){
            where.eq("id", weiboId);
            ++conditionCnt;
        }

        where.and(conditionCnt);
    }

    /**
     * 删除微博缓存
     *
     * @param curUid
     *            当前人员uid
     * @param scope
     *            栏目
     * @param contextId
     *            业务id
     * @param isOrgWB
     *            为true时不按scope_id过滤
     * @return 无返回值
     */
    public void deleteCacheByUid(long curUid, MicroblogScope scope, String contextId, boolean isOrgWB) {
        // Deletes every row of the current user, scope type and branch, whatever its mid. Unlike
        // buildScopeWhere, scope_type is always compared, even when it is empty.
        String bizContextId = SquareUtil.handlerBizContextId(contextId);

        StringBuilder strSql = new StringBuilder();
        strSql.append("delete from ").append("tb_weibo_info").append(" where ")
                .append("weibo_cur_uid").append(" = ?").append(" and ")
                .append("scope_type").append(" = ?").append(" and ")
                .append("weibo_request_from").append(" = ?");
        // Values are added in the same order as their placeholders: user, scope type, branch, then
        // the optional scope_id and scope_extend, and the context id last.
        List<String> param = new ArrayList<String>();
        param.add(Long.toString(curUid));
        param.add(scope.scopeType);
        param.add(Integer.toString(scope.branch));
        if( !isOrgWB ){
            strSql.append(" and ").append("scope_id").append(" = ?");
            param.add(scope.scopeId);
        }

        if (!TextUtils.isEmpty(scope.scopeExtend)) {
            strSql.append(" and ").append("scope_extend").append(" = ?");
            param.add(scope.scopeExtend);
        }
        strSql.append(" and ").append("weibo_biz_contextid").append(" = ?");
        param.add(bizContextId);

        try {
            String[] paramList = new String[param.size()];
            executeRaw(strSql.toString(), param.toArray(paramList));
        } catch (Exception e) {
            e.printStackTrace();
            WeiboLogger.error("MicroBlogInfoDao", "deleteCache err:" + e.getMessage());
        }
    }

    /**
     * 根据id删除微博缓存
     *
     * @param id
     *            微博id
     * @return 无返回值
     */
    public void deleteCacheById(String id) {
        // Removes every row with this id across all users, scopes and branches.
        StringBuilder strSql = new StringBuilder();
        strSql.append("delete from ").append("tb_weibo_info").append(" where ")
                .append("id").append(" = ?");

        try {
            executeRaw(strSql.toString(), new String[] { id });
        } catch (Exception e) {
            e.printStackTrace();
            WeiboLogger.error("MicroBlogInfoDao", "deleteCache err:" + e.getMessage());
        }
    }

    /**
     * 更新缓存数据
     *
     * @param weiboList
     *            微博缓存数据列表
     * @param curUid
     *            当前用户uid
     * @param scope
     *            栏目
     * @param contextId
     *            业务id
     * @param isOrgWB
     *            为true时不按scope_id过滤
     * @return 无返回值
     */
    public synchronized void replaceCache(List<MicroblogInfoExt> weiboList, long curUid, MicroblogScope scope,
                                          String contextId, boolean isOrgWB) {
        // Both entry points synchronize on this DAO instance, so a replace and an append on the
        // same instance do not interleave. Replace clears the scope first, while append only adds
        // rows that are missing.
        saveWeiboList(weiboList, curUid, scope, contextId, true, isOrgWB);
    }

    public synchronized void appendCache(List<MicroblogInfoExt> weiboList, long curUid, MicroblogScope scope,
                                          String contextId, boolean isOrgWB) {
        saveWeiboList(weiboList, curUid, scope, contextId, false, isOrgWB);
    }

    /**
     * 更新缓存数据
     *
     * @param weiboList
     *            微博缓存数据列表
     * @param curUid
     *            当前用户uid
     * @param scope
     *            栏目
     * @param contextId
     *            业务id
     * @param isDeleted
     *            是否删除之前列表
     * @param isOrgWB
     *            为true时不按scope_id过滤
     * @return 无返回值
     */
    private void saveWeiboList(List<MicroblogInfoExt> weiboList, long curUid, MicroblogScope scope, String contextId,
                               boolean isDeleted, boolean isOrgWB) {
        // A null list does nothing, not even the delete in replace mode.
        if (null != weiboList) {
            try {
                String bizContextId = SquareUtil.handlerBizContextId(contextId);
                // 删除历史值
                if (isDeleted) {
                    // Old rows are deleted before any insert. If the ORM helper is later
                    // unavailable, the scope is left empty.
                    deleteCacheByUid(curUid, scope, bizContextId, isOrgWB);
                }

                // Caps the save at 20 items. For example, 35 items on branch 1 save 20, while on
                // branch 16 or 2 all 35 are saved.
                int size = Math.min(20, weiboList.size());
                // 这些栏目的缓存数量不限制
                if (scope.branch == 16 || scope.branch == 2) {
                    size = weiboList.size();
                }

                // 更新数据
                @SuppressWarnings("unchecked")
                Class<MicroblogInfoExt> clazz = ReflectHelper
                        .<MicroblogInfoExt>getSuperClassGenericType(getClass(), 0);
                OrmDatabaseHelper helper = OrmHandler.getOrmDatabaseHelper();
                if (null != helper) {
                    RuntimeExceptionDao<MicroblogInfoExt, String> dao = helper
                            .registerOrmClass(clazz);

                    QueryBuilder<MicroblogInfoExt, String> qb = dao.queryBuilder();

                    MicroblogInfoExt microblog;
                    // Later items are skipped when the cap applies, so the list is expected to be
                    // in display order.
                    for (int idx = 0; idx < size; ++idx) {
                        microblog = weiboList.get(idx);

                        // For branch 16, each item's scopeId is overwritten with the requesting
                        // scope's id.
                        if( scope.branch == 16 ){
                            microblog.setScopeId(scope.scopeId);
                        }

                        // A failure on one item is printed and the loop continues with the next
                        // item.
                        try {
                            // 添加数据
                            microblog.setCurUid(curUid);
                            microblog.setRequestFrom(scope.branch);
                            microblog.setBixContextId(bizContextId);

                            // The item's fields are set before the check, then the query looks for
                            // a row with this id in the same scope, of any owner.
                            buildScopeWhere(curUid, 0, scope, bizContextId, isOrgWB, qb, microblog.getId());
                            List<MicroblogInfoExt> mWeiboList = qb.query();
                            // Inserts only when no match exists, so an id that is already cached,
                            // or repeated within the list, is stored once.
                            if (mWeiboList.size() == 0) {
                                insert(microblog);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                WeiboLogger.error("MicroBlogInfoDao", "refreshCacheData err:" + e.getMessage());
            }
        }
    }

    /**
     * @param microblogInfoExt
     *            微博
     * @param scope
     *            栏目
     * @param contextId
     *            业务id
     * @return 无返回值
     */
    public void insertNewMicroblog(MicroblogInfoExt microblogInfoExt, MicroblogScope scope,
                                   String contextId) {
        // A null microblog or a null scope writes nothing.
        if (microblogInfoExt != null && scope != null) {
            try {
                String bizContextId = SquareUtil.handlerBizContextId(contextId);

                microblogInfoExt.setCurUid(GlobalSetting.getUid());

                int[] branchs;

                // Public scopes are copied into branches 1, 2 and 3 and circle scopes into 0 and
                // 3; any other scope uses only its own branch.
                if (scope.isPublicScope()) {
                    branchs = new int[] { 1, 2, 3 };
                } else if (scope.isCircleScope()) {
                    branchs = new int[] { 0, 3 };
                } else {
                    branchs = new int[] { scope.branch };
                }
                // The same object is inserted once per branch with requestFrom rewritten each
                // time, so afterwards it holds the last branch.
                insertForBranches(microblogInfoExt, bizContextId, branchs);
            } catch (Exception e) {
                e.printStackTrace();
                WeiboLogger.error("MicroBlogInfoDao", "insertNewMicroblog err:" + e.getMessage());
            }

        }
    }

    private void insertForBranches(MicroblogInfoExt microblogInfoExt, String bizContextId, int... branchs) {
        // A null or empty branch array inserts nothing.
        if (null != branchs && 0 != branchs.length) {
            for (int branch : branchs) {
                microblogInfoExt.setRequestFrom(branch);
                microblogInfoExt.setBixContextId(bizContextId);
                insert(microblogInfoExt);
            }
        }
    }

    public void insertFailedMicroblog(MicroblogInfoExt microblogInfoExt) {
        if (null != microblogInfoExt) {
            try {
                // The business context comes from the post parameters. A null getPostParam()
                // raises a NullPointerException, which is caught and logged.
                String bixContextId = SquareUtil.handlerBizContextId(microblogInfoExt.getPostParam().getBizContextId());
                microblogInfoExt.setCurUid(GlobalSetting.getUid());
                microblogInfoExt.setBixContextId(bixContextId);
                insert(microblogInfoExt);
            } catch (Exception e) {
                e.printStackTrace();
                WeiboLogger.error("MicroBlogInfoDao", "insertFailedMicroblog err:" + e.getMessage());
            }
        }
    }

    public void deleteCacheByTimestamp(long localCreateAt, MicroblogScope scope, String contextId) {
        // A null scope deletes nothing.
        if (null != scope) {
            String bizContextId = SquareUtil.handlerBizContextId(contextId);

            StringBuilder strSql = new StringBuilder();
            // Matches rows with mid 0 by local timestamp and scope. There is no user or branch
            // filter, so the copies in every branch are removed together.
            strSql.append("delete from ").append("tb_weibo_info")
                    .append(" where ").append("long_timestamp").append(" = ?")
                    .append(" and ").append("mid").append(" = ?").append(" and ")
                    .append("scope_id").append(" = ?").append(" and ")
                    .append("scope_type").append(" = ?");
            List<String> param = new ArrayList<String>();
            param.add(Long.toString(localCreateAt));
            param.add("0");
            param.add(scope.scopeId);
            param.add(scope.scopeType);

            if (!TextUtils.isEmpty(scope.scopeExtend)) {
                strSql.append(" and ").append("scope_extend").append(" = ?");
                param.add(scope.scopeExtend);
            }

            strSql.append(" and ").append("weibo_biz_contextid").append(" = ?");
            param.add(bizContextId);
            try {
                String[] paramList = new String[param.size()];
                executeRaw(strSql.toString(), param.toArray(paramList));

            } catch (Exception e) {
                e.printStackTrace();
                WeiboLogger.error("MicroBlogInfoDao", "deleteCache err:" + e.getMessage());
            }
        }

    }


    public void deleteLocalCache(long localCreateAt) {
        StringBuilder strSql = new StringBuilder();
        // Has no scope or user filter: every mid-0 row with this timestamp is removed.
        strSql.append("delete from ").append("tb_weibo_info").append(" where ")
                .append("long_timestamp").append(" = ").append(localCreateAt)
                .append(" and ").append("mid").append(" = ").append(0);
        try {
            executeRaw(strSql.toString());
        } catch (Exception e) {
            e.printStackTrace();
            WeiboLogger.error("MicroBlogInfoDao", "deleteCache err:" + e.getMessage());
        }
    }

    public List<MicroblogInfoExt> queryCachedBlogs(long curUid, long uid, MicroblogScope scope, String contextId){
        List<MicroblogInfoExt> mWeiboList = null;
        try {
            String bizContextId = SquareUtil.handlerBizContextId(contextId);
            // All entries are combined as equality filters, selecting this user's mid-0 rows in
            // the given scope, virtual organizations and context. The organization ids are
            // compared as strings.
            Map<String, Object> fieldValuesm = new HashMap<String, Object>();
            fieldValuesm.put("weibo_cur_uid", curUid);
            fieldValuesm.put("scope_id", scope.scopeId);
            fieldValuesm.put("scope_type", scope.scopeType);

            if (!TextUtils.isEmpty(scope.scopeExtend)) {
                fieldValuesm.put("scope_extend", scope.scopeExtend);
            }

            // 所属人员
            if (uid != 0) {
                fieldValuesm.put("uid", uid);
            }
            fieldValuesm.put("mid", 0);
            fieldValuesm.put("weibo_vorg_id",
                    String.valueOf(GlobalSetting.getVirtualVOrgId()));
            fieldValuesm.put(
                    "org_id",
                    String.valueOf(GlobalSetting.getVirtualOrgId()));
            fieldValuesm.put("weibo_biz_contextid", bizContextId);
            mWeiboList = query(fieldValuesm);

            // On any exception before the query returns, the method also returns null.
            if(null == mWeiboList){
                return null;
            }
            // Reverses the stored order before the list is returned.
            Collections.reverse(mWeiboList);

        } catch (Exception e) {
            e.printStackTrace();
            WeiboLogger.error("MicroBlogInfoDao", "queryBlogList err:" + e.getMessage());
        }
        return mWeiboList;
    }

    public List<MicroblogInfoExt> queryByLocalTime(long curUid, long localCreateAt){
        List<MicroblogInfoExt> mWeiboList = null;
        try {
            Map<String, Object> fieldValuesm = new HashMap<String, Object>();
            fieldValuesm.put("weibo_cur_uid", curUid);
            // Requires the owner to equal the current user, so only the user's own mid-0 posts
            // match.
            fieldValuesm.put("uid", curUid);
            fieldValuesm.put("mid", 0);
            fieldValuesm.put("long_timestamp", localCreateAt);

            fieldValuesm.put("weibo_vorg_id",
                    String.valueOf(GlobalSetting.getVirtualVOrgId()));
            fieldValuesm.put(
                    "org_id",
                    String.valueOf(GlobalSetting.getVirtualOrgId()));
            mWeiboList = query(fieldValuesm);

            if(null == mWeiboList){
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            WeiboLogger.error("MicroBlogInfoDao", "queryBlogList err:" + e.getMessage());
        }
        return mWeiboList;
    }

    @SuppressWarnings("unchecked")
    public List<MicroblogInfoExt> queryRecentLocal(long curUid, int hour){
        List<MicroblogInfoExt> mWeiboList = null;
        try {
            Class<MicroblogInfoExt> clazz = ReflectHelper
                    .<MicroblogInfoExt>getSuperClassGenericType(getClass(), 0);
            OrmDatabaseHelper helper = OrmHandler.getOrmDatabaseHelper();
            if (null != helper) {
                RuntimeExceptionDao<MicroblogInfoExt, String> dao = helper
                        .registerOrmClass(clazz);
                QueryBuilder<MicroblogInfoExt, String> qb = dao.queryBuilder();

                // Four clauses are joined by where.and(4). The age limit is computed in int
                // milliseconds, for example 24 hours is 86,400,000. Values of hour above 596
                // exceed the int range and wrap around.
                Where<MicroblogInfoExt, String> where = qb.where();
                where.eq("mid", 0).eq("weibo_cur_uid",
                        curUid).eq("uid", curUid)
                        .gt("long_timestamp", System.currentTimeMillis()-(hour*60*60*1000));
                where.and(4);
                // Stays null when no ORM database helper is available.
                mWeiboList = qb.query();
            }
        } catch (Exception e) {
            // A failure yields an empty list.
            mWeiboList = new ArrayList<MicroblogInfoExt>(1);
            WeiboLogger.error("MicroBlogInfoDao", "queryBlogList err:" + e.getMessage());
        }
        return mWeiboList;
    }
}
