package com.nd.android.weibo.service.impl;

import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.bean.microblog.MicroblogTimeScope;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.dao.timeline.MicroblogTimeLineDao;
import com.nd.android.weibo.service.IMicroblogTimeLineService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The timelines through {@link MicroblogTimeLineDao}: each list is a path of the timelines
 * resource with its query values.
 */
public class MicroblogTimeLineService implements IMicroblogTimeLineService {

    private final MicroblogTimeLineDao mDao = new MicroblogTimeLineDao();

    private static Map<String, Object> page(long maxId, long minId, int size, boolean count,
                                            Map<String, String> extra) {
        Map<String, Object> query = new LinkedHashMap<>();
        if (maxId > 0) {
            query.put("max_mid", maxId);
        }
        if (minId > 0) {
            query.put("min_mid", minId);
        }
        query.put("$limit", size);
        query.put("$count", count);
        if (extra != null) {
            query.putAll(extra);
        }
        return query;
    }

    @Override
    public MicroblogDetailList getSquareMicroblogListBySquare(long maxId, int size, boolean count, long orgId,
                                                              long virtualOrgId) throws DaoException {
        return mDao.list("/square", page(maxId, 0, size, count, null), orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getSquareMicroblogListByScope(String scopeType, long maxId, int size, boolean count,
                                                             long orgId, long virtualOrgId,
                                                             Map<String, String> requestExtra) throws DaoException {
        Map<String, Object> query = page(maxId, 0, size, count, requestExtra);
        query.put("scope_type", scopeType);
        return mDao.list("/square", query, orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getSquareUnitMicroblogList(MicroblogScope scope, long maxId, int size, boolean count,
                                                          long orgId, long virtualOrgId,
                                                          Map<String, String> requestExtra) throws DaoException {
        Map<String, Object> query = page(maxId, 0, size, count, requestExtra);
        query.put("scope_type", scope.scopeType);
        query.put("scope_id", scope.scopeId);
        return mDao.list("/unit", query, orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getSquareMicroblogList(String circleId, long maxId, int size, boolean count,
                                                      long orgId, long virtualOrgId,
                                                      Map<String, String> requestExtra) throws DaoException {
        return mDao.list("/square/" + circleId, page(maxId, 0, size, count, requestExtra), orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getCircleMicroblogList(String scopeId, long maxId, int size, boolean count,
                                                      long orgId, long virtualOrgId) throws DaoException {
        return mDao.list("/circle/" + scopeId, page(maxId, 0, size, count, null), orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getGroupMicroblogList(String groupId, long maxId, int size, boolean count,
                                                     long orgId, long virtualOrgId) throws DaoException {
        return mDao.list("/group/" + groupId, page(maxId, 0, size, count, null), orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getUserMicroblogList(long uid, long maxId, int size, boolean count, long orgId,
                                                    long virtualOrgId) throws DaoException {
        return getUserMicroblogList(uid, maxId, 0, size, count, orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getUserMicroblogList(long uid, long maxId, long minId, int size, boolean count,
                                                    long orgId, long virtualOrgId) throws DaoException {
        return mDao.list("/user/" + uid, page(maxId, minId, size, count, null), orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getFollowUserMicroblogList(long maxId, long minId, int size, boolean count,
                                                          boolean folded, long orgId, long virtualOrgId)
            throws DaoException {
        Map<String, Object> query = page(maxId, minId, size, count, null);
        query.put("is_fold", folded);
        return mDao.list("/follow", query, orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getFollowUserMicroblogs(long userId, long maxId, int size, boolean count)
            throws DaoException {
        return mDao.list("/follow/" + userId, page(maxId, 0, size, count, null), -1, -1);
    }

    @Override
    public MicroblogDetailList getCustomGroupMicroblogList(String groupId, long maxId, long minId, int size,
                                                           boolean count, boolean folded, long orgId,
                                                           long virtualOrgId) throws DaoException {
        Map<String, Object> query = page(maxId, minId, size, count, null);
        query.put("is_fold", folded);
        return mDao.list("/follow_group/" + groupId, query, orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getTopicMicroblogListWithPost(MicroblogScope scope, String keyword, long maxId,
                                                             int size, boolean count, long orgId, long virtualOrgId,
                                                             Map<String, String> requestExtra) throws DaoException {
        Map<String, Object> query = page(maxId, 0, size, count, requestExtra);
        if (scope != null) {
            query.put("scope_type", scope.scopeType);
            query.put("scope_id", scope.scopeId);
        }
        query.put("keyword", keyword);
        return mDao.list("/topic", query, orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getSquareTopicTopMicroblogList() throws DaoException {
        return mDao.list("/topic/top", null, -1, -1);
    }

    @Override
    public MicroblogDetailList getHandpickMicroblogList(int page, int size, boolean count, String scopeType,
                                                       String scopeId, long orgId, long virtualOrgId,
                                                       Map<String, String> requestExtra) throws DaoException {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("page", page);
        query.put("size", size);
        query.put("$count", count);
        query.put("scope_type", scopeType);
        query.put("scope_id", scopeId);
        if (requestExtra != null) {
            query.putAll(requestExtra);
        }
        return mDao.list("/handpick", query, orgId, virtualOrgId);
    }

    @Override
    public MicroblogDetailList getMicroblogList(String filter, String orderBy, String startTime, String endTime,
                                                int offset, int limit, boolean count, Map<String, String> types,
                                                Map<String, String> requestExtra) throws DaoException {
        Map<String, Object> query = filtered(filter, orderBy, startTime, endTime, offset, limit, count);
        if (types != null) {
            query.putAll(types);
        }
        if (requestExtra != null) {
            query.putAll(requestExtra);
        }
        return mDao.list("/filter", query, -1, -1);
    }

    @Override
    public MicroblogDetailList getMicroblogListNew(String filter, String orderBy, String startTime, String endTime,
                                                   int offset, int limit, boolean count, Map<String, String> param)
            throws DaoException {
        Map<String, Object> query = filtered(filter, orderBy, startTime, endTime, offset, limit, count);
        if (param != null) {
            query.putAll(param);
        }
        return mDao.list("/filter", query, -1, -1);
    }

    private static Map<String, Object> filtered(String filter, String orderBy, String startTime, String endTime,
                                                int offset, int limit, boolean count) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("$filter", filter);
        query.put("$orderby", orderBy);
        query.put("start_time", startTime);
        query.put("end_time", endTime);
        query.put("$offset", offset);
        query.put("$limit", limit);
        query.put("$count", count);
        return query;
    }

    @Override
    public MicroblogTimeScope getMidScopeWithTimeScope(long startTime, long endTime, long orgId, long virtualOrgId)
            throws DaoException {
        return mDao.getMidScopeWithTimeScope(startTime, endTime, orgId, virtualOrgId);
    }
}
