package com.nd.android.weibo.service;

import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.bean.microblog.MicroblogTimeScope;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * The microblog lists (timelines). Id-paged lists give the microblogs older than maxId (0: the
 * newest), at most size of them; orgId and virtualOrgId name the org (-1: none); requestExtra adds
 * query values.
 */
public interface IMicroblogTimeLineService {

    /** The public square. */
    MicroblogDetailList getSquareMicroblogListBySquare(long maxId, int size, boolean count, long orgId,
                                                       long virtualOrgId) throws DaoException;

    /** The square of a scope type (a circle's microblogs). */
    MicroblogDetailList getSquareMicroblogListByScope(String scopeType, long maxId, int size, boolean count,
                                                      long orgId, long virtualOrgId,
                                                      Map<String, String> requestExtra) throws DaoException;

    /** The square of a scope (unit). */
    MicroblogDetailList getSquareUnitMicroblogList(MicroblogScope scope, long maxId, int size, boolean count,
                                                   long orgId, long virtualOrgId,
                                                   Map<String, String> requestExtra) throws DaoException;

    /** The square of a circle. */
    MicroblogDetailList getSquareMicroblogList(String circleId, long maxId, int size, boolean count, long orgId,
                                               long virtualOrgId, Map<String, String> requestExtra)
            throws DaoException;

    /** The microblogs of a circle scope. */
    MicroblogDetailList getCircleMicroblogList(String scopeId, long maxId, int size, boolean count, long orgId,
                                               long virtualOrgId) throws DaoException;

    /** The microblogs of a group. */
    MicroblogDetailList getGroupMicroblogList(String groupId, long maxId, int size, boolean count, long orgId,
                                              long virtualOrgId) throws DaoException;

    /** The microblogs of a user. */
    MicroblogDetailList getUserMicroblogList(long uid, long maxId, int size, boolean count, long orgId,
                                             long virtualOrgId) throws DaoException;

    /** The microblogs of a user between minId and maxId. */
    MicroblogDetailList getUserMicroblogList(long uid, long maxId, long minId, int size, boolean count, long orgId,
                                             long virtualOrgId) throws DaoException;

    /** The microblogs of the users the current user follows, folded or not. */
    MicroblogDetailList getFollowUserMicroblogList(long maxId, long minId, int size, boolean count, boolean folded,
                                                   long orgId, long virtualOrgId) throws DaoException;

    /** The microblogs of the users a user follows. */
    MicroblogDetailList getFollowUserMicroblogs(long userId, long maxId, int size, boolean count)
            throws DaoException;

    /** The microblogs of the users of a follow group of the current user. */
    MicroblogDetailList getCustomGroupMicroblogList(String groupId, long maxId, long minId, int size, boolean count,
                                                    boolean folded, long orgId, long virtualOrgId)
            throws DaoException;

    /** The microblogs of a topic (keyword) in a scope. */
    MicroblogDetailList getTopicMicroblogListWithPost(MicroblogScope scope, String keyword, long maxId, int size,
                                                      boolean count, long orgId, long virtualOrgId,
                                                      Map<String, String> requestExtra) throws DaoException;

    /** The topmost microblogs of the square's topics. */
    MicroblogDetailList getSquareTopicTopMicroblogList() throws DaoException;

    /** The hand-picked microblogs, by page. */
    MicroblogDetailList getHandpickMicroblogList(int page, int size, boolean count, String scopeType,
                                                 String scopeId, long orgId, long virtualOrgId,
                                                 Map<String, String> requestExtra) throws DaoException;

    /** Microblogs by filter and order in a time span, by offset. */
    MicroblogDetailList getMicroblogList(String filter, String orderBy, String startTime, String endTime, int offset,
                                         int limit, boolean count, Map<String, String> types,
                                         Map<String, String> requestExtra) throws DaoException;

    /** Microblogs by filter and order in a time span, by offset, with more query values. */
    MicroblogDetailList getMicroblogListNew(String filter, String orderBy, String startTime, String endTime,
                                            int offset, int limit, boolean count, Map<String, String> param)
            throws DaoException;

    /** The microblog id range of a time span (milliseconds). */
    MicroblogTimeScope getMidScopeWithTimeScope(long startTime, long endTime, long orgId, long virtualOrgId)
            throws DaoException;
}
