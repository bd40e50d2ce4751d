/*
 * Declares the interaction operations on objects: listing who praised, trod on or favored an
 * object; adding and withdrawing favor, praise and tread; like, privileged praise and share;
 * @-mention, favorite and praise lists filtered by type; batch praise info; configuration; and hot
 * and hand-picked lists. Most operations come as a family of overloads, where shorter forms leave
 * out the orgId and virtualOrgId pair, a bizContextId or a bizId, so a caller picks the form
 * matching the context it holds. Every method declares DaoException, so each call must handle a
 * data-access failure.
 */
package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.bean.filter.CmtIrtHandPickList;
import com.nd.android.cmtirt.bean.filter.CmtIrtHotList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfoList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObjectList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtUidList;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

public interface ICmtIrtInterActionService {
	// 获取对象被点赞差评收藏列表
	CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId,
			String irtType, int page, int size, boolean isNeedCount,
			String bizContextId) throws DaoException;

	/**
	 * Cursor form of the praise list: takes a long maxId in place of the int page used by the
	 * first overload, and carries no bizContextId.
	 */
	CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId,
			String irtType, long maxId, int size, boolean isNeedCount)
			throws DaoException;

	/**
	 * Page-numbered form that adds the orgId and virtualOrgId pair to the first overload's
	 * arguments.
	 */
	CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId,
			String irtType, int page, int size, boolean isNeedCount,
			String bizContextId, long orgId, long virtualOrgId)
			throws DaoException;

	/**
	 * maxId form that keeps bizContextId but has no org pair.
	 */
	CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId,
			String irtType, long maxId, int size, boolean isNeedCount,
			String bizContextId) throws DaoException;

	/**
	 * maxId form with the org pair but no bizContextId.
	 */
	CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId,
			String irtType, long maxId, int size, boolean isNeedCount,
			long orgId, long virtualOrgId) throws DaoException;

	/**
	 * maxId form carrying both bizContextId and the org pair.
	 */
	CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId,
			String irtType, long maxId, int size, boolean isNeedCount,
			String bizContextId, long orgId, long virtualOrgId)
			throws DaoException;

	/**
	 * maxId form with the org pair plus a bizId; the page-numbered overload below is the one that
	 * takes both bizId and bizContextId.
	 */
	CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId,
			String irtType, long maxId, int size, boolean isNeedCount,
			long orgId, long virtualOrgId, String bizId) throws DaoException;

	// 获取对象被点赞差评收藏列表
	CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId,
			String irtType, int page, int size, boolean isNeedCount,
			long orgId, long virtualOrgId, String bizId, String bizContextId)
			throws DaoException;

	// 收藏对象
	CmtIrtInterAction favorObject(CmtIrtPostInterAction postFavorInfo)
			throws DaoException;

	/**
	 * Same favor request with the orgId and virtualOrgId pair added.
	 */
	CmtIrtInterAction favorObject(CmtIrtPostInterAction postFavorInfo,
			long orgId, long virtualOrgId) throws DaoException;

	// 取消收藏对象
	CmtIrtInterAction cancelFavorObject(String objectId, String inter_type,
			String bizType) throws DaoException;

	/**
	 * Withdraws a favor named by object id, interaction type and business type, not by a post bean
	 * as favorObject takes.
	 */
	CmtIrtInterAction cancelFavorObject(String objectId, String inter_type,
			String bizType, long orgId, long virtualOrgId) throws DaoException;

	// 点赞对象
	CmtIrtInterAction praiseObject(CmtIrtPostInterAction postInterAction)
			throws DaoException;

	/**
	 * Praise with the org pair; the post bean is the same type the favor calls take.
	 */
	CmtIrtInterAction praiseObject(CmtIrtPostInterAction postFavorInfo,
			long orgId, long virtualOrgId) throws DaoException;

	// 点赞对象
	CmtIrtInterAction praiseObject(CmtIrtPostInterAction postInterAction,
			String bizContextId) throws DaoException;

	/**
	 * Praise with both the org pair and a bizContextId; the two-argument overload above takes
	 * bizContextId without the org pair.
	 */
	CmtIrtInterAction praiseObject(CmtIrtPostInterAction postFavorInfo,
			long orgId, long virtualOrgId, String bizContextId)
			throws DaoException;

	// 取消点赞对象
	CmtIrtInterAction cancelPraiseObject(String objectId, String inter_type,
			String bizType, long orgId, long virtualOrgId) throws DaoException;

	/**
	 * Cancel-praise form with the org pair and a bizContextId.
	 */
	CmtIrtInterAction cancelPraiseObject(String objectId, String inter_type,
			String bizType, long orgId, long virtualOrgId, String bizContextId)
			throws DaoException;

	// 取消点赞对象
	CmtIrtInterAction cancelPraiseObject(String objectId, String inter_type,
			String bizType) throws DaoException;

	/**
	 * Cancel-praise form with bizContextId but no org pair.
	 */
	CmtIrtInterAction cancelPraiseObject(String objectId, String inter_type,
			String bizType, String bizContextId) throws DaoException;

	// 差评对象
	CmtIrtInterAction treadObject(CmtIrtPostInterAction postInterAction,
			long orgId, long virtualOrgId) throws DaoException;

	/**
	 * Tread has no form without the org pair; this one adds bizContextId.
	 */
	CmtIrtInterAction treadObject(CmtIrtPostInterAction postInterAction,
			long orgId, long virtualOrgId, String bizContextId)
			throws DaoException;

	// 取消差评对象
	CmtIrtInterAction cancelTreadObject(String objectId, String inter_type,
			String bizType, long orgId, long virtualOrgId) throws DaoException;

	/**
	 * Cancel-tread form with a bizContextId added to the org pair.
	 */
	CmtIrtInterAction cancelTreadObject(String objectId, String inter_type,
			String bizType, long orgId, long virtualOrgId, String bizContextId)
			throws DaoException;

	// 喜欢对象
	CmtIrtInterAction likeObject(CmtIrtPostInterAction postInterAction)
			throws DaoException;

	// 特权点赞对象
	CmtIrtInterAction privilegePraiseObject(
			CmtIrtPostInterAction postInterAction, long orgId,
			long virtualOrgId) throws DaoException;

	/**
	 * Privileged praise with a bizContextId added; both forms require the org pair.
	 */
	CmtIrtInterAction privilegePraiseObject(
			CmtIrtPostInterAction postInterAction, long orgId,
			long virtualOrgId, String bizContextId) throws DaoException;

	// 分享对象
	CmtIrtInterAction shareObject(CmtIrtPostInterAction postInterAction)
			throws DaoException;

	/**
	 * Share with the org pair but no bizContextId.
	 */
	CmtIrtInterAction shareObject(CmtIrtPostInterAction postInterAction,
			long orgId, long virtualOrgId) throws DaoException;

	/**
	 * Share with the org pair and a bizContextId.
	 */
	CmtIrtInterAction shareObject(CmtIrtPostInterAction postInterAction,
			long orgId, long virtualOrgId, String bizContextId)
			throws DaoException;

	// @已发布/收到
	CmtIrtUidList getRecentAtUserList(String bizType, int size,
			boolean isNeedCount) throws DaoException;

	/**
	 * Recent @ user list with the org pair; the result is a uid list, not interaction records.
	 */
	CmtIrtUidList getRecentAtUserList(String bizType, int size,
			boolean isNeedCount, long orgId, long virtualOrgId)
			throws DaoException;

	/**
	 * Filters by a list of type strings and pages by maxId; pageSize here is the value named size
	 * in the org-aware form below.
	 */
	CmtIrtInterActionList getAtMeObjectList(String bizType, List<String> types,
			long maxId, int pageSize, boolean isNeedCount) throws DaoException;

	/**
	 * Org-aware @ list with the same type filter and maxId paging.
	 */
	CmtIrtInterActionList getAtMeObjectList(String bizType, List<String> types,
			long maxId, int size, boolean isNeedCount, long orgId,
			long virtualOrgId) throws DaoException;

	/**
	 * Favorite list filtered by a list of type strings and paged by maxId.
	 */
	CmtIrtInterActionList getUserFavorObjectList(String bizType,
			List<String> types, long maxId, int size, boolean isNeedCount)
			throws DaoException;

	CmtIrtInterActionList getUserFavorObjectList(String bizType,
			List<String> types, long maxId, int size, boolean isNeedCount,
			long orgId, long virtualOrgId) throws DaoException;

	/**
	 * Praise-received list, with the same type filter and maxId paging as the favorite list.
	 */
	CmtIrtInterActionList getPraiseMeObjectList(String bizType,
			List<String> types, long maxId, int size, boolean isNeedCount)
			throws DaoException;

	CmtIrtInterActionList getPraiseMeObjectList(String bizType,
			List<String> types, long maxId, int size, boolean isNeedCount,
			long orgId, long virtualOrgId) throws DaoException;

	// 多个objectId
	Map<String, Object> getCmtIrtPraiseInfoList(String interType,
			String bizType, List<String> objectIds, boolean isNeedPraiseCount,
			String bizContextId, boolean accurateInter, int maxCmtCount,
			int start, long orgId, long virtualOrgId) throws DaoException;

	// 获取配置信息
	CmtIrtConfig getCmtIrtConfig(String objectId, String bizContextId)
			throws DaoException;

	/**
	 * Sends a list of CmtIrtCommentedInfo beans for a business type and receives a
	 * CmtIrtCommentedInfoList.
	 */
	CmtIrtCommentedInfoList getCommentedInfoList(String bizType,
			List<CmtIrtCommentedInfo> cmtIrtCommentedInfoList)
			throws DaoException;

	/**
	 * Pages by a long timeStamp and size instead of maxId or page, and takes a list of interaction
	 * types.
	 */
	CmtIrtInterCurUserObjectList getCmtIrtInterCurUserObjectList(
			String objectId, String bizType, List<String> inter_types,
			long timeStamp, int size, long orgId, long virtualOrgId)
			throws DaoException;

	// 热门
	CmtIrtHotList getHotObjectList(String objectId, String bizType, long maxId,

	int page, int size, boolean isNeedCount)
			throws DaoException;

	/**
	 * Org-aware hot list; like the form above it takes both a maxId and a page number.
	 */
	CmtIrtHotList getHotObjectList(String objectId, String bizType, long maxId,
			int page, int size, boolean isNeedCount, long orgId, long virtualOrgId)
			throws DaoException;

	/**
	 * Hot list filtered by category; takes a long from and a fillZero flag in place of maxId and
	 * isNeedCount.
	 */
	CmtIrtHotList getHotObjectListByCategory(String objectId, String category, String bizType, long from,
			int page, int size, boolean fillZero, long orgId, long virtualOrgId)
			throws DaoException;
	
	/**
	 * Same category hot list without the org pair.
	 */
	CmtIrtHotList getHotObjectListByCategory(String objectId, String category, String bizType, long from,
			int page, int size, boolean fillZero)
			throws DaoException;
	
	// 精华
	CmtIrtHandPickList getHandpickedObjectByHeat(String objectId, int page,
			int size, boolean fillZero, boolean isNeedCount)
			throws DaoException;

	/**
	 * Hand-picked list with the org pair; both forms page by page number, not maxId.
	 */
	CmtIrtHandPickList getHandpickedObjectByHeat(String objectId, int page,
			int size, boolean fillZero, boolean isNeedCount, long orgId,
			long virtualOrgId) throws DaoException;
}
