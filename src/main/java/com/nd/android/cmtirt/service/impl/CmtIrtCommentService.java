/*
 * Implements the comment service by handing each call to a newly built DAO: CmtIrtCommentDao for
 * listing, creating and deleting comments, CmtIrtReportCommentDao for reports and
 * CmtIrtCommentSwitchDao for the comment switch. The class keeps no fields, so calls are
 * independent and need no order. Overloads that take orgId and virtualOrgId give them to the DAO
 * constructor; the rest use its no-argument constructor. Shorter overloads fill missing arguments
 * with fixed values: "desc" for sequence, an empty string for bizId or bizContextId, and 0 with
 * false for the sub-count limit and flag. DaoException from a DAO reaches the caller unchanged.
 */
package com.nd.android.cmtirt.service.impl;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtQuickCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.bean.comment.CommentSwitch;
import com.nd.android.cmtirt.dao.comment.CmtIrtCommentDao;
import com.nd.android.cmtirt.dao.comment.CmtIrtCommentSwitchDao;
import com.nd.android.cmtirt.dao.comment.CmtIrtReportCommentDao;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.cmtirt.service.ICmtIrtCommentService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

public class CmtIrtCommentService implements ICmtIrtCommentService {
	public CmtIrtCommentService() {
		super();
		// Boolean.FALSE unboxes to false, so this print never runs and construction does nothing
		// beyond Object's constructor.
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	// 获取评论列表
	@Override
	public CmtIrtCommentList getCommentList(String bizType, String objectId,
			long maxId, int size,
			boolean isNeedCount) throws DaoException {
		// Resolves to the six-argument overload taking a String sequence, fixed here to "desc";
		// that overload then uses a DAO with no org pair and an empty last argument.
		return getCommentList(bizType, objectId, maxId, size,
				isNeedCount, "desc");
	}

	/**
	 * Unlike getCommentList, the caller's bizContextId fills the DAO call's last string argument,
	 * the same slot the bizId overloads fill, with the order fixed to "desc".
	 */
	@Override
	public CmtIrtCommentList getCommentList2(String bizType, String objectId,
			long maxId, int size,
			boolean isNeedCount, String bizContextId) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				maxId, size, isNeedCount, "desc",
				bizContextId);
	}

	@Override
	public CmtIrtCommentList getCommentList(String bizType, String objectId,
			long maxId, int size,
			boolean isNeedCount, String sequence) throws DaoException {
		// A new DAO per call with no org pair; the last string argument is left empty.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				maxId, size, isNeedCount, sequence,
				"");
	}

	@Override
	public CmtIrtCommentList getCommentList(String bizType, String objectId,
			long maxId, int size,
			boolean isNeedCount, long orgId, long virtualOrgId)
			throws DaoException {
		// Delegates to the overload below with sequence "desc"; orgId and virtualOrgId pass
		// through unchanged.
		return getCommentList(bizType, objectId, maxId, size,
				isNeedCount, "desc", orgId, virtualOrgId);
	}

	@Override
	public CmtIrtCommentList getCommentList(String bizType, String objectId,
			long maxId, int size,
			boolean isNeedCount, String sequence, long orgId, long virtualOrgId)
			throws DaoException {
		// The org pair goes to the DAO constructor, not the query method, so it applies to
		// everything that DAO instance does.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				maxId, size, isNeedCount, sequence,
				"");
	}

	@Override
	public CmtIrtCommentList getCommentList(String bizType, String objectId,
			long maxId, int size,
			boolean isNeedCount, String sequence, long orgId, long virtualOrgId,
			String bizId) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		// Same query as above with the caller's bizId in the last argument instead of an empty
		// string.
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				maxId, size, isNeedCount, sequence,
				bizId);
	}

	/**
	 * This and the other subCount overloads are the ones here that forward subCountLimit and
	 * subCount to the DAO.
	 */
	@Override
	public CmtIrtCommentList getCommentList(String bizType, String objectId,
			long maxId, int size,
			boolean isNeedCount, String sequence, long orgId,
			long virtualOrgId, String bizId, long subCountLimit,
			boolean subCount) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				maxId, size, isNeedCount, sequence,
				bizId, subCountLimit, subCount);
	}

	/**
	 * Window form bounded by both maxCmtId and minCmtId; the last argument is an empty string
	 * because no bizId is taken.
	 */
	@Override
	public CmtIrtCommentList getObjectCommentList(String bizType,
			String objectId, long maxCmtId, long minCmtId, int size,
			boolean isNeedCount, String sequence, long orgId, long virtualOrgId)
			throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				maxCmtId, minCmtId, size, isNeedCount, sequence, "");
	}

	/**
	 * Same maxCmtId and minCmtId window with the caller's bizId.
	 */
	@Override
	public CmtIrtCommentList getObjectCommentList(String bizType,
			String objectId, long maxCmtId, long minCmtId, int size,
			boolean isNeedCount, String sequence, long orgId, long virtualOrgId,
			String bizId) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				maxCmtId, minCmtId, size, isNeedCount, sequence, bizId);
	}

	/**
	 * Window form that also forwards subCountLimit and subCount.
	 */
	@Override
	public CmtIrtCommentList getObjectCommentList(String bizType,
			String objectId, long maxCmtId, long minCmtId, int size,
			boolean isNeedCount, String sequence, long orgId,
			long virtualOrgId, String bizId, long subCountLimit,
			boolean subCount) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				maxCmtId, minCmtId, size, isNeedCount, sequence, bizId,
				subCountLimit, subCount);
	}

	// 回复我的评论列表
	@Override
	public CmtIrtCommentList getReplyMeCommentList(String bizType, long maxId,
			int size, boolean isNeedCount) throws DaoException {
		// The receiver uid is read from CmtIrtConfigManager.INSTANCE at call time, so the list
		// follows whichever user is current then; callers cannot pass another uid.
		CmtIrtCommentDao cmtCommentDao = new CmtIrtCommentDao();
		return cmtCommentDao.getUserReceivedCommentList(
				(CmtIrtConfigManager.INSTANCE).getCurrentUid(), bizType, maxId,
				size, isNeedCount);
	}

	@Override
	public CmtIrtCommentList getReplyMeCommentList(String bizType, long maxId,
			int size, boolean isNeedCount, long orgId, long virtualOrgId)
			throws DaoException {
		// Same lookup of the current uid, on a DAO built with the org pair.
		CmtIrtCommentDao cmtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtCommentDao.getUserReceivedCommentList(
				(CmtIrtConfigManager.INSTANCE).getCurrentUid(), bizType, maxId,
				size, isNeedCount);
	}

	// 发表评论
	@Override
	public CmtIrtComment createComment(CmtIrtPostComment postCommentInfo)
			throws DaoException {
		// Without bizContextId the DAO receives an empty string.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.createComment(postCommentInfo, "");
	}

	@Override
	public CmtIrtComment createComment(CmtIrtPostComment postCommentInfo,
			String bizContextId) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.createComment(postCommentInfo, bizContextId);
	}

	@Override
	public CmtIrtComment createComment(CmtIrtPostComment postCommentInfo,
			long orgId, long virtualOrgId) throws DaoException {
		// Org-aware create; bizContextId is again left empty.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.createComment(postCommentInfo, "");
	}

	@Override
	public CmtIrtComment createComment(CmtIrtPostComment postCommentInfo,
			long orgId, long virtualOrgId, String bizContextId)
			throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.createComment(postCommentInfo, bizContextId);
	}

	@Override
	public CmtIrtComment deleteComment(String commentId) throws DaoException {
		// The commentId-only delete calls the DAO's single-argument delete, while the bizType
		// forms call a three-argument delete with an empty or given bizId.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.deleteComment(commentId);
	}

	/**
	 * Calls the DAO's two-argument delete with bizId but no bizType, on a DAO with no org pair.
	 */
	@Override
	public CmtIrtComment deleteComment2(String commentId, String bizId)
			throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.deleteComment(commentId, bizId);
	}

	@Override
	public CmtIrtComment deleteComment(String bizType, String commentId)
			throws DaoException {
		// bizType form without bizId; the DAO gets an empty string for it.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.deleteComment(bizType, commentId, "");
	}

	@Override
	public CmtIrtComment deleteComment(String commentId, long orgId,
			long virtualOrgId) throws DaoException {
		// Org-aware delete by commentId alone, using the single-argument DAO delete.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.deleteComment(commentId);
	}

	@Override
	public CmtIrtComment deleteComment(String bizType, String commentId,
			long orgId, long virtualOrgId) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.deleteComment(bizType, commentId, "");
	}

	@Override
	public CmtIrtComment deleteComment(String bizType, String commentId,
			long orgId, long virtualOrgId, String bizId) throws DaoException {
		// The one delete overload that forwards all of bizType, the org pair and bizId.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.deleteComment(bizType, commentId, bizId);
	}

	// 举报评论
	@Override
	public CmtIrtReportComment reportComment(
			CmtIrtPostReportComment cmtIrtPostReportComment)
			throws DaoException {
		// Report without bizId; the DAO gets an empty string.
		CmtIrtReportCommentDao cmtIrtReportCommentDao = new CmtIrtReportCommentDao();
		return cmtIrtReportCommentDao.reportComment(cmtIrtPostReportComment,
				"");
	}

	@Override
	public CmtIrtReportComment reportComment(
			CmtIrtPostReportComment cmtIrtPostReportComment, String bizId)
			throws DaoException {
		CmtIrtReportCommentDao cmtIrtReportCommentDao = new CmtIrtReportCommentDao();
		return cmtIrtReportCommentDao.reportComment(cmtIrtPostReportComment,
				bizId);
	}

	@Override
	public CmtIrtReportComment reportComment(
			CmtIrtPostReportComment cmtIrtPostReportComment, long orgId,
			long virtualOrgId) throws DaoException {
		// Org-aware report; the report DAO takes the org pair in its constructor just as the
		// comment DAO does.
		CmtIrtReportCommentDao cmtIrtReportCommentDao = new CmtIrtReportCommentDao(
				orgId, virtualOrgId);
		return cmtIrtReportCommentDao.reportComment(cmtIrtPostReportComment,
				"");
	}

	@Override
	public CmtIrtReportComment reportComment(
			CmtIrtPostReportComment cmtIrtPostReportComment, long orgId,
			long virtualOrgId, String bizId) throws DaoException {
		CmtIrtReportCommentDao cmtIrtReportCommentDao = new CmtIrtReportCommentDao(
				orgId, virtualOrgId);
		return cmtIrtReportCommentDao.reportComment(cmtIrtPostReportComment,
				bizId);
	}

	// 批量获取对象评论列表
	@Override
	public Map<String, CmtIrtCommentList> getObjectCommentList(String bizType,
			List<String> objectId, int commentNumber, boolean isCommentCount)
			throws DaoException {
		// Batch form: delegates with sequence "desc"; commentNumber and isCommentCount pass
		// through and the DAO's map is returned directly.
		return getObjectCommentList(bizType, objectId, commentNumber,
				isCommentCount, "desc");
	}

	@Override
	public Map<String, CmtIrtCommentList> getObjectCommentList(String bizType,
			List<String> objectId, int commentNumber, boolean isCommentCount,
			String sequence) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				commentNumber, isCommentCount, sequence);
	}

	/**
	 * The only batch overload taking bizContextId; the org-aware batch forms have no such
	 * argument.
	 */
	@Override
	public Map<String, CmtIrtCommentList> getObjectCommentList(String bizType,
			List<String> objectId, int commentNumber, boolean isCommentCount,
			String sequence, String bizContextId) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				commentNumber, isCommentCount, sequence, bizContextId);
	}

	@Override
	public Map<String, CmtIrtCommentList> getObjectCommentList(String bizType,
			List<String> objectId, int commentNumber, boolean isCommentCount,
			long orgId, long virtualOrgId) throws DaoException {
		// Delegates to the org-aware batch overload below with sequence "desc".
		return getObjectCommentList(bizType, objectId, commentNumber,
				isCommentCount, "desc", orgId, virtualOrgId);
	}

	@Override
	public Map<String, CmtIrtCommentList> getObjectCommentList(String bizType,
			List<String> objectId, int commentNumber, boolean isCommentCount,
			String sequence, long orgId, long virtualOrgId)
			throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.getObjectCommentList(bizType, objectId,
				commentNumber, isCommentCount, sequence);
	}

	@Override
	public CmtIrtQuickCommentList getQuickCommentList(String bizType,
			int pageNo, int pageSize) throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao();
		// Both quick-comment overloads pass true as the fourth DAO argument; callers cannot change
		// it.
		return cmtIrtCommentDao.getQuickCommentList(bizType, pageNo, pageSize,
				true);
	}

	@Override
	public CmtIrtQuickCommentList getQuickCommentList(String bizType,
			int pageNo, int pageSize, long orgId, long virtualOrgId)
			throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.getQuickCommentList(bizType, pageNo, pageSize,
				true);
	}

	/**
	 * Passes both a milliseconds value and a page number to the DAO, with an empty last argument.
	 */
	@Override
	public CmtIrtCommentList getCommentList(final String bizType,
			final String objectId, long milliseconds, int page, int size,
			boolean isNeedCount, String sequence) throws DaoException {
		CmtIrtCommentDao cmtIrtCmtDao = new CmtIrtCommentDao();
		return cmtIrtCmtDao.getObjectCommentList(bizType, objectId,
				milliseconds, page, size, isNeedCount, sequence, "");
	}

	/**
	 * Page-number form; calls a DAO overload with no trailing string argument.
	 */
	@Override
	public CmtIrtCommentList getCommentList(final String bizType,
			final String objectId, int pageNo, int pageSize,
			boolean isNeedCount, String sequence) throws DaoException {
		CmtIrtCommentDao cmtIrtCmtDao = new CmtIrtCommentDao();
		return cmtIrtCmtDao.getObjectCommentList(bizType, objectId, pageNo,
				pageSize, isNeedCount, sequence);
	}

	@Override
	public CmtIrtCommentList getCommentList(final String bizType,
			final String objectId, int pageNo, int pageSize,
			boolean isNeedCount, String sequence, long orgId, long virtualOrgId)
			throws DaoException {
		// Same page-number query on a DAO built with the org pair.
		CmtIrtCommentDao cmtIrtCmtDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCmtDao.getObjectCommentList(bizType, objectId, pageNo,
				pageSize, isNeedCount, sequence);
	}

	@Override
	public CmtIrtPraiseCommentList getObjectCommentListByPraise(
			String bizType, String objectId, String irtType, long orgId,
			long virtualOrgId) throws DaoException {
		// Praise-ordered list with an empty bizId.
		CmtIrtCommentDao cmtIrtCmtDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCmtDao.getObjectCommentListByPraise(bizType, objectId,
				irtType, "");
	}

	@Override
	public CmtIrtPraiseCommentList getObjectCommentListByPraise(
			String bizType, String objectId, String irtType, long orgId,
			long virtualOrgId, String bizId) throws DaoException {
		CmtIrtCommentDao cmtIrtCmtDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCmtDao.getObjectCommentListByPraise(bizType, objectId,
				irtType, bizId);
	}

	@Override
	public CmtIrtCommentList getCommentListByIds(String bizType,
			List<String> objectIds, long orgId, long virtualOrgId)
			throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		// Fixes subCountLimit to 0 and subCount to false along with an empty bizId.
		return cmtIrtCommentDao.getCommentListByIds(bizType, objectIds, "", 0,
				false);
	}

	@Override
	public CmtIrtCommentList getCommentListByIds(String bizType,
			List<String> objectIds, long orgId, long virtualOrgId, String bizId)
			throws DaoException {
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		// Caller's bizId, with subCountLimit still 0 and subCount false.
		return cmtIrtCommentDao.getCommentListByIds(bizType, objectIds, bizId,
				0, false);
	}

	@Override
	public CmtIrtCommentList getCommentListByIds(String bizType,
			List<String> objectIds, long orgId, long virtualOrgId, String bizId,
			long subCountLimit, boolean subCount) throws DaoException {
		// Forwards the caller's subCountLimit and subCount instead of 0 and false.
		CmtIrtCommentDao cmtIrtCommentDao = new CmtIrtCommentDao(orgId,
				virtualOrgId);
		return cmtIrtCommentDao.getCommentListByIds(bizType, objectIds, bizId,
				subCountLimit, subCount);
	}

	@Override
	public CommentSwitch commentSwitch(String objectId, String parentObjectId,
			String bizType, boolean flag) throws DaoException {
		// The switch DAO is always built without an org pair in this class; the bizId-less form
		// passes an empty string.
		CmtIrtCommentSwitchDao commentSwitchDao = new CmtIrtCommentSwitchDao();
		return commentSwitchDao.commentSwitch(objectId, parentObjectId,
				bizType, flag, "");
	}

	@Override
	public CommentSwitch commentSwitch(String objectId, String parentObjectId,
			String bizType, boolean flag, String bizId) throws DaoException {
		// Same switch call with the caller's bizId.
		CmtIrtCommentSwitchDao commentSwitchDao = new CmtIrtCommentSwitchDao();
		return commentSwitchDao.commentSwitch(objectId, parentObjectId,
				bizType, flag, bizId);
	}

}
