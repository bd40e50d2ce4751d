package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtQuickCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.bean.comment.CommentSwitch;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * Comments on objects: lists (by max/min id, by page, by ids, several objects at once, the ones
 * replying to the current user, the ones praised), create, delete, report, quick comments and the
 * comment switch. Overloads with orgId and virtualOrgId ask in that org; bizId / bizContextId name
 * the business context.
 */
public interface ICmtIrtCommentService {

    CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int size, boolean isNeedCount)
            throws DaoException;

    CmtIrtCommentList getCommentList2(String bizType, String objectId, long maxId, int size, boolean isNeedCount,
            String bizContextId) throws DaoException;

    CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int size, boolean isNeedCount,
            String sequence) throws DaoException;

    CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int size, boolean isNeedCount,
            long orgId, long virtualOrgId) throws DaoException;

    CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int size, boolean isNeedCount,
            String sequence, long orgId, long virtualOrgId) throws DaoException;

    CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int size, boolean isNeedCount,
            String sequence, long orgId, long virtualOrgId, String bizId) throws DaoException;

    CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int size, boolean isNeedCount,
            String sequence, long orgId, long virtualOrgId, String bizId, long subCountLimit, boolean subCount)
            throws DaoException;

    CmtIrtCommentList getObjectCommentList(String bizType, String objectId, long maxCmtId, long minCmtId, int size,
            boolean isNeedCount, String sequence, long orgId, long virtualOrgId) throws DaoException;

    CmtIrtCommentList getObjectCommentList(String bizType, String objectId, long maxCmtId, long minCmtId, int size,
            boolean isNeedCount, String sequence, long orgId, long virtualOrgId, String bizId) throws DaoException;

    CmtIrtCommentList getObjectCommentList(String bizType, String objectId, long maxCmtId, long minCmtId, int size,
            boolean isNeedCount, String sequence, long orgId, long virtualOrgId, String bizId, long subCountLimit,
            boolean subCount) throws DaoException;

    CmtIrtCommentList getReplyMeCommentList(String bizType, long maxId, int size, boolean isNeedCount) throws
            DaoException;

    CmtIrtCommentList getReplyMeCommentList(String bizType, long maxId, int size, boolean isNeedCount, long orgId,
            long virtualOrgId) throws DaoException;

    CmtIrtComment createComment(CmtIrtPostComment postCommentInfo) throws DaoException;

    CmtIrtComment createComment(CmtIrtPostComment postCommentInfo, String bizContextId) throws DaoException;

    CmtIrtComment createComment(CmtIrtPostComment postCommentInfo, long orgId, long virtualOrgId) throws
            DaoException;

    CmtIrtComment createComment(CmtIrtPostComment postCommentInfo, long orgId, long virtualOrgId, String
            bizContextId) throws DaoException;

    CmtIrtComment deleteComment(String commentId) throws DaoException;

    CmtIrtComment deleteComment2(String commentId, String bizId) throws DaoException;

    CmtIrtComment deleteComment(String bizType, String commentId) throws DaoException;

    CmtIrtComment deleteComment(String commentId, long orgId, long virtualOrgId) throws DaoException;

    CmtIrtComment deleteComment(String bizType, String commentId, long orgId, long virtualOrgId) throws
            DaoException;

    CmtIrtComment deleteComment(String bizType, String commentId, long orgId, long virtualOrgId, String bizId)
            throws DaoException;

    CmtIrtReportComment reportComment( CmtIrtPostReportComment cmtIrtPostReportComment) throws DaoException;

    CmtIrtReportComment reportComment( CmtIrtPostReportComment cmtIrtPostReportComment, String bizId) throws
            DaoException;

    CmtIrtReportComment reportComment( CmtIrtPostReportComment cmtIrtPostReportComment, long orgId, long
            virtualOrgId) throws DaoException;

    CmtIrtReportComment reportComment( CmtIrtPostReportComment cmtIrtPostReportComment, long orgId, long
            virtualOrgId, String bizId) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String bizType, List<String> objectId, int commentNumber,
            boolean isCommentCount) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String bizType, List<String> objectId, int commentNumber,
            boolean isCommentCount, String sequence) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String bizType, List<String> objectId, int commentNumber,
            boolean isCommentCount, String sequence, String bizContextId) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String bizType, List<String> objectId, int commentNumber,
            boolean isCommentCount, long orgId, long virtualOrgId) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String bizType, List<String> objectId, int commentNumber,
            boolean isCommentCount, String sequence, long orgId, long virtualOrgId) throws DaoException;

    CmtIrtQuickCommentList getQuickCommentList(String bizType, int pageNo, int pageSize) throws DaoException;

    CmtIrtQuickCommentList getQuickCommentList(String bizType, int pageNo, int pageSize, long orgId, long
            virtualOrgId) throws DaoException;

    CmtIrtCommentList getCommentList(String bizType, String objectId, long milliseconds, int page, int size, boolean
            isNeedCount, String sequence) throws DaoException;

    CmtIrtCommentList getCommentList(String bizType, String objectId, int pageNo, int pageSize, boolean isNeedCount,
            String sequence) throws DaoException;

    CmtIrtCommentList getCommentList(String bizType, String objectId, int pageNo, int pageSize, boolean isNeedCount,
            String sequence, long orgId, long virtualOrgId) throws DaoException;

    CmtIrtPraiseCommentList getObjectCommentListByPraise( String bizType, String objectId, String irtType, long
            orgId, long virtualOrgId) throws DaoException;

    CmtIrtPraiseCommentList getObjectCommentListByPraise( String bizType, String objectId, String irtType, long
            orgId, long virtualOrgId, String bizId) throws DaoException;

    CmtIrtCommentList getCommentListByIds(String bizType, List<String> objectIds, long orgId, long virtualOrgId)
            throws DaoException;

    CmtIrtCommentList getCommentListByIds(String bizType, List<String> objectIds, long orgId, long virtualOrgId,
            String bizId) throws DaoException;

    CmtIrtCommentList getCommentListByIds(String bizType, List<String> objectIds, long orgId, long virtualOrgId,
            String bizId, long subCountLimit, boolean subCount) throws DaoException;

    CommentSwitch commentSwitch(String objectId, String parentObjectId, String bizType, boolean flag) throws
            DaoException;

    CommentSwitch commentSwitch(String objectId, String parentObjectId, String bizType, boolean flag, String bizId)
            throws DaoException;
}
