package com.nd.android.cmtirt.dao.comment;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtQuickCommentList;
import com.nd.android.cmtirt.dao.base.CmtIrtBaseDao;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * Comments of the comment and interaction service ("comments"): an object's comments by id range
 * or page, several objects' at once, by ids, the ones replying to a user, the praised ones; create
 * and delete; the quick comments.
 */
public class CmtIrtCommentDao extends CmtIrtBaseDao<CmtIrtComment> {

    public CmtIrtCommentDao() {
        super();
    }

    public CmtIrtCommentDao(long orgId, long virtualOrgId) {
        super(orgId, virtualOrgId);
    }

    private static Map<String, Object> objectQuery(String bizType, String objectId, boolean count, String sequence) {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        q.put("object_id", objectId);
        q.put("$count", count);
        q.put("sequence", sequence);
        return q;
    }

    /** The object's comments older than maxId (0: the newest). */
    public CmtIrtCommentList getObjectCommentList(String bizType, String objectId, long maxId, int size,
                                                  boolean count, String sequence, String bizId) throws DaoException {
        return getObjectCommentList(bizType, objectId, maxId, 0, size, count, sequence, bizId, 0, false);
    }

    /** As above, with at most subCountLimit sub comments each and their count when subCount. */
    public CmtIrtCommentList getObjectCommentList(String bizType, String objectId, long maxId, int size,
                                                  boolean count, String sequence, String bizId, long subCountLimit,
                                                  boolean subCount) throws DaoException {
        return getObjectCommentList(bizType, objectId, maxId, 0, size, count, sequence, bizId, subCountLimit,
                subCount);
    }

    /** The object's comments between minCmtId and maxCmtId (0: no bound). */
    public CmtIrtCommentList getObjectCommentList(String bizType, String objectId, long maxCmtId, long minCmtId,
                                                  int size, boolean count, String sequence, String bizId)
            throws DaoException {
        return getObjectCommentList(bizType, objectId, maxCmtId, minCmtId, size, count, sequence, bizId, 0, false);
    }

    public CmtIrtCommentList getObjectCommentList(String bizType, String objectId, long maxCmtId, long minCmtId,
                                                  int size, boolean count, String sequence, String bizId,
                                                  long subCountLimit, boolean subCount) throws DaoException {
        Map<String, Object> q = objectQuery(bizType, objectId, count, sequence);
        if (maxCmtId > 0) {
            q.put("max_id", maxCmtId);
        }
        if (minCmtId > 0) {
            q.put("min_id", minCmtId);
        }
        q.put("$limit", size);
        if (subCountLimit > 0) {
            q.put("sub_count_limit", subCountLimit);
            q.put("sub_count", subCount);
        }
        return getJson("comments", q, CmtIrtCommentList.class, bizId);
    }

    /** A page of the object's comments made before the time (milliseconds, 0: now). */
    public CmtIrtCommentList getObjectCommentList(String bizType, String objectId, long milliseconds, int page,
                                                  int size, boolean count, String sequence, String bizId)
            throws DaoException {
        Map<String, Object> q = objectQuery(bizType, objectId, count, sequence);
        if (milliseconds > 0) {
            q.put("time", milliseconds);
        }
        q.put("page", page);
        q.put("size", size);
        return getJson("comments", q, CmtIrtCommentList.class, bizId);
    }

    /** A page of the object's comments. */
    public CmtIrtCommentList getObjectCommentList(String bizType, String objectId, int pageNo, int pageSize,
                                                  boolean count, String sequence) throws DaoException {
        return getObjectCommentList(bizType, objectId, 0L, pageNo, pageSize, count, sequence, "");
    }

    /** The first comments of several objects, by object id. */
    public Map<String, CmtIrtCommentList> getObjectCommentList(String bizType, List<String> objectIds,
                                                               int commentNumber, boolean count, String sequence)
            throws DaoException {
        return getObjectCommentList(bizType, objectIds, commentNumber, count, sequence, "");
    }

    public Map<String, CmtIrtCommentList> getObjectCommentList(String bizType, List<String> objectIds,
                                                               int commentNumber, boolean count, String sequence,
                                                               String bizContextId) throws DaoException {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        q.put("object_ids", TextUtils.join(",", objectIds));
        q.put("$limit", commentNumber);
        q.put("$count", count);
        q.put("sequence", sequence);
        return getJson("comments/objects", q, new TypeReference<Map<String, CmtIrtCommentList>>() {
        }, bizContextId);
    }

    /** The comments with the ids. */
    public CmtIrtCommentList getCommentListByIds(String bizType, List<String> commentIds, String bizId,
                                                 long subCountLimit, boolean subCount) throws DaoException {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        q.put("ids", TextUtils.join(",", commentIds));
        if (subCountLimit > 0) {
            q.put("sub_count_limit", subCountLimit);
            q.put("sub_count", subCount);
        }
        return getJson("comments/ids", q, CmtIrtCommentList.class, bizId);
    }

    /** The comments replying to the user, older than maxId (0: the newest). */
    public CmtIrtCommentList getUserReceivedCommentList(long uid, String bizType, long maxId, int size, boolean count)
            throws DaoException {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        if (maxId > 0) {
            q.put("max_id", maxId);
        }
        q.put("$limit", size);
        q.put("$count", count);
        return getJson("users/" + uid + "/received_comments", q, CmtIrtCommentList.class, "");
    }

    /** The object's comments the current user praised (or interacted with in the way). */
    public CmtIrtPraiseCommentList getObjectCommentListByPraise(String bizType, String objectId, String irtType,
                                                                String bizId) throws DaoException {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        q.put("object_id", objectId);
        q.put("inter_type", irtType);
        return getJson("comments/interacted", q, CmtIrtPraiseCommentList.class, bizId);
    }

    public CmtIrtComment createComment(CmtIrtPostComment comment, String bizContextId) throws DaoException {
        return postJson("comments", null, comment, CmtIrtComment.class, bizContextId);
    }

    public CmtIrtComment deleteComment(String commentId) throws DaoException {
        return deleteComment(null, commentId, "");
    }

    public CmtIrtComment deleteComment(String commentId, String bizId) throws DaoException {
        return deleteComment(null, commentId, bizId);
    }

    public CmtIrtComment deleteComment(String bizType, String commentId, String bizId) throws DaoException {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        return deleteJson("comments/" + commentId, q, CmtIrtComment.class, bizId);
    }

    /** A page of the ready-made short comments. */
    public CmtIrtQuickCommentList getQuickCommentList(String bizType, int pageNo, int pageSize, boolean count)
            throws DaoException {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        q.put("page", pageNo);
        q.put("size", pageSize);
        q.put("$count", count);
        return getJson("quick_comments", q, CmtIrtQuickCommentList.class, "");
    }
}
