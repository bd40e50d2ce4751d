/*
 * Wraps the comment and interaction services from CmtIrtServiceFactory for microblog comments.
 * Every remote call uses the "MICROBLOG" business type and the virtual org ids from GlobalSetting,
 * and list results pass through convertCommentList or convertInterActionList. Conversion runs in
 * two phases that share one MicroblogExtOption. First, convertComment turns each raw comment into
 * a MicroblogCommentExt and, unless microblogs are fetched directly, queues the microblog ids and
 * commented-comment ids it will need into the option. Then fillMicroblogInfo and fillObjectInfo
 * resolve those ids with one batch request each, and fillUsers replaces users with cached ones.
 * Because the option accumulates ids, an option reused across several conversions carries state
 * from one to the next.
 */
package com.nd.android.weiboui.business.serviceExt;

import com.nd.android.cmtirt.bean.comment.CmtIrtAtInfo;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.skin.log.Logger;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.UserInfo;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; all per-call state lives in the MicroblogExtOption passed in and in
 * GlobalSetting.
 */
public class CommentService {

    public CommentService() {
        // Never runs; only references ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 评论微博
     *
     * @param scope 评论的范围
     * @param uid 微博作者ID
     * @param microblogId 微博ID
     * @param content 评论内容
     * @param isForward 是否转发到微博
     * @param extraParams 扩展参数，一般为空
     * @param isTwoLevelComment 是否二级评论,二级评论不需要转发到微博
     * @param commentId 评论id，二级评论时传入
     * @param commentUserId 评论作者ID，二级评论时传入
     * @param ats @ 信息列表
     * @return 评论的微博对象
     * @throws DaoException
     */
    public MicroblogCommentExt createComment2(MicroblogScope scope, long uid, String microblogId,
            String content, boolean isForward, String extraParams, boolean isTwoLevelComment,
            String commentId, long commentUserId, ArrayList<CmtIrtAtInfo> ats) throws DaoException {

        // The same request object serves both first-level and second-level comments; only the
        // object and parent fields below differ.
        CmtIrtPostComment postComment = new CmtIrtPostComment();
        postComment.setBizType("MICROBLOG");
        postComment.setContent(content);
        postComment.setScopeType(scope.scopeType);
        postComment.setScopeId(scope.scopeId);
        postComment.setObjectType("OBJECT");
        // The client name comes from PostTweetService, so comments and posted tweets report the
        // same client type.
        postComment.setClientType(PostTweetService.getClientName());// 设置clientType

        // For a reply to comment c1 on microblog m1 by author u, the object is c1 with type
        // "COMMENT" and the commentUserId as owner, and the parent is m1 with type "OBJECT" and
        // owner u. A first-level comment sets only the object fields, pointing at m1.
        if (isTwoLevelComment) {
            // 二级评论的父对象值，均设置为一级评论传递上来的对应的值
            postComment.setObjectId(commentId);
            postComment.setObjectUid(commentUserId);
            postComment.setObjectType("COMMENT");
            postComment.setParentObjectId(microblogId);
            postComment.setParentObjectUid(uid);
            postComment.setParentObjectType("OBJECT");
        } else {
            postComment.setObjectId(microblogId);
            postComment.setObjectUid(uid);
            postComment.setObjectType("OBJECT");
        }

        postComment.setCmtIrtAtList(ats);
        // A failed create throws DaoException, so nothing below runs and no forward happens.
        CmtIrtComment comment = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                .createComment(postComment, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(), extraParams);
        // Forwarding happens only after the comment was created, only when isForward is set, and
        // never for a second-level comment. It reposts microblog uid/microblogId with the comment
        // text as the forward content.
        if (comment != null) {
            if (isForward && !isTwoLevelComment) {
                MicroblogManager.INSTANCE.getMicroBlogService().forwardMicroblog(uid, microblogId,
                        content, null, false, GlobalSetting.getVirtualOrgId(),
                        GlobalSetting.getVirtualVOrgId(), extraParams);
            }
        }
        // A fresh default option is used, so nothing queued here affects the caller's options. A
        // null comment converts to null.
        return convertComment(comment, MicroblogExtOption.createDefault());
    }

    /**
     * 删除评论
     *
     * @param rid 评论ID
     * @param extraParams 扩展参数，一般为空
     * @return 总是返回空对象，只需要关注是否抛出异常
     * @throws DaoException
     */
    public MicroblogCommentExt deleteComment2(String rid, String extraParams)
            throws DaoException {

        // The service result is discarded; success is signalled only by the absence of a
        // DaoException.
        CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().deleteComment("MICROBLOG",
                rid, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(), extraParams);
        // A new empty object is returned, so callers must not read fields from it.
        return new MicroblogCommentExt();
    }

    /**
     * 得到评论列表
     *
     * @param id 微博ID
     * @param pageWindow 单页的最后数据ID
     * @param limit 请求的数量
     * @param filterType filterType
     * @param extOption 扩展选项
     * @param extraParams 扩展参数，一般为空
     * @param subCountLimit 子评论个数
     * @param subCount 是否获取子评论总数
     * @return 评论列表对象
     * @throws DaoException
     */
    public MicroblogCommentExtList getCommentList2 (String id, long pageWindow, int limit,
            String filterType, MicroblogExtOption extOption, String extraParams, long subCountLimit, boolean subCount)
            throws DaoException {

        // Pages downward from pageWindow; the raw list and its server count are converted using
        // the caller's extOption.
        CmtIrtCommentList cmtIrtCommentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                .getCommentList("MICROBLOG", id, pageWindow, limit, true, filterType,
                        GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(),
                        extraParams, subCountLimit, subCount);

        return convertCommentList(cmtIrtCommentList, extOption);
    }


    /**
     * 得到评论列表
     *
     * @param id 微博ID
     * @param pageWindow 单页的最后数据ID
     * @param pageWindowDown 单页的最小数据ID
     * @param limit 请求的数量
     * @param filterType filterType
     * @param extOption 扩展选项
     * @param extraParams 扩展参数，一般为空
     * @param subCountLimit 子评论个数
     * @param subCount 是否获取子评论总数
     * @return 评论列表对象
     * @throws DaoException
     */
    public MicroblogCommentExtList getObjectCommentList2 (String id, long pageWindow, long pageWindowDown, int limit,
            String filterType, MicroblogExtOption extOption, String extraParams, long subCountLimit, boolean subCount)
            throws DaoException {

        // Differs from getCommentList2 only by the lower bound pageWindowDown, which lets the
        // caller fetch the range between two known ids.
        CmtIrtCommentList cmtIrtCommentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                .getObjectCommentList("MICROBLOG", id, pageWindow, pageWindowDown, limit, true, filterType,
                        GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(),
                        extraParams, subCountLimit, subCount);

        return convertCommentList(cmtIrtCommentList, extOption);
    }

    /**
     * 得到赞的评论列表
     *
     * @param id 微博ID
     * @param interActionType 交互方式类型
     * @param extraParams 扩展参数，一般为空
     * @return 评论列表对象
     * @throws DaoException
     */
    public CmtIrtPraiseCommentList getPraiseCommentList(String id, String interActionType, String extraParams)
            throws DaoException {
        // Returned raw without conversion, so no user, microblog or object information is filled
        // in.
        return CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                .getObjectCommentListByPraise("MICROBLOG", id, interActionType,
                        GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(), extraParams);
    }

    /**
     * 批量得到评论列表
     *
     * @param ids  微博ID列表
     * @param extOption  扩展选项
     * @param extraParams 扩展参数，一般为空
     * @param subcCountLimit 子评论个数，返回部分子评论
     * @param isNeedSubCount 是否需要子评论总数
     * @return 评论列表对象
     * @throws DaoException
     */
    public MicroblogCommentExtList getCommentListByIds2(List<String> ids,
            MicroblogExtOption extOption, String extraParams, long subcCountLimit, boolean isNeedSubCount) throws DaoException {

        // Batches are merged into one list whose items list is installed up front, so addAll works
        // even when no batch returns anything.
        CmtIrtCommentList cmtIrtCommentListTemp = null;
        CmtIrtCommentList cmtIrtCommentList = new CmtIrtCommentList();
        List<CmtIrtComment> cmtIrtComment = new ArrayList<>();
        cmtIrtCommentList.setItems(cmtIrtComment);

        // 每次最多请求 20 个 id
        int weiboIdSize = ids.size();
        // The loop expects this to round up. For example, with 45 ids it returns 3, and the
        // batches are [0,20), [20,40) and [40,45).
        int postTimes = WeiboUtil.getCommentPostTimes(weiboIdSize, 20);

        for (int i = 0; i < postTimes; i++) {
            int from = i * 20;
            int to = from + 20;
            // Clamps the last batch so subList never runs past the end.
            if (to > weiboIdSize) {
                to = weiboIdSize;
            }

            cmtIrtCommentListTemp = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                    .getCommentListByIds("MICROBLOG", ids.subList(from, to),
                            GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(), extraParams,
                            subcCountLimit, isNeedSubCount);

            // Batches that are null or empty are skipped. The merged count is the number of items
            // actually received, not a server total.
            if (cmtIrtCommentListTemp != null && !cmtIrtCommentListTemp.getItems().isEmpty()) {
                cmtIrtCommentList.getItems().addAll(cmtIrtCommentListTemp.getItems());
                cmtIrtCommentList.setCount(cmtIrtCommentList.getCount() + cmtIrtCommentListTemp.getItems().size());
            }
        }

        // The merged list is converted once, so all batches share one fill pass over extOption.
        return convertCommentList(cmtIrtCommentList, extOption);
    }

    /**
     * 得到微博的评论列表的map，<key：微博ID，value：评论列表>。
     *
     * @param ids 微博ID列表
     * @param limit 请求的数量
     * @param isNeedSubCount 是否需要总数
     * @param filterType 排序方式
     * @param extOption 扩展选项
     * @param extraParams   扩展参数，一般为空
     * @return 微博ID到评论列表的map
     * @throws DaoException
     */
    public Map<String, MicroblogCommentExtList> getObjectCommentListMap(List<String> ids, int limit, boolean isNeedSubCount,
            String filterType, MicroblogExtOption extOption, String extraParams) throws DaoException {

        Map<String, CmtIrtCommentList> cmtIrtCommentListMapTemp = null;
        Map<String, CmtIrtCommentList> cmtIrtCommentListMap = new HashMap<String, CmtIrtCommentList>();

        // 每次最多请求 20 个 id
        int weiboIdSize = ids.size();
        // Uses the same batching of 20 ids per request as getCommentListByIds2.
        int postTimes = WeiboUtil.getCommentPostTimes(weiboIdSize, 20);

        for (int i = 0; i < postTimes; i++) {
            int from = i * 20;
            int to = from + 20;
            if (to > weiboIdSize) {
                to = weiboIdSize;
            }

            cmtIrtCommentListMapTemp = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                    .getObjectCommentList("MICROBLOG", ids.subList(from, to), limit, isNeedSubCount, filterType, extraParams);

            if (cmtIrtCommentListMapTemp != null && !cmtIrtCommentListMapTemp.isEmpty()) {
                // Keys from later batches overwrite earlier ones if an id appears in more than one
                // batch.
                cmtIrtCommentListMap.putAll(cmtIrtCommentListMapTemp);
            }
        }

        Map<String, MicroblogCommentExtList> microblogCommentExtListMap = new HashMap<String, MicroblogCommentExtList>();
        // Each microblog's list is converted separately with the same extOption. The option's
        // comment lists are cleared after each entry because that one option is reused for every
        // entry.
        for (Map.Entry<String, CmtIrtCommentList> cmtIrtCommentListItem : cmtIrtCommentListMap.entrySet()) {
            microblogCommentExtListMap.put(cmtIrtCommentListItem.getKey(), convertCommentList(cmtIrtCommentListItem.getValue(), extOption));
            extOption.getCommentLists().clear();
        }

        return microblogCommentExtListMap;
    }

    /**
     * 获取回复我的评论
     *
     * @param sinceId 起始点ID
     * @param limit 请求的数量
     * @param extOption 扩展选项
     * @return 评论列表对象
     * @throws DaoException
     */
    public MicroblogCommentExtList getReplyMeCommentList2(long sinceId, int limit, MicroblogExtOption extOption)
            throws DaoException {
                // Only sinceId and limit select the page; no extraParams are sent for this query.
                CmtIrtCommentList cmtIrtCommentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                .getReplyMeCommentList("MICROBLOG", sinceId, limit, false,
                        GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());

        return convertCommentList(cmtIrtCommentList, extOption);
    }

    /**
     * @我的评论列表
     *
     * @param pageWindow 刷新起始点
     * @param limit 请求数量
     * @param extOption 扩展选项
     * @return 评论列表对象
     * @throws DaoException
     */
    public MicroblogCommentExtList getAtMeCommentList(long pageWindow, int limit, MicroblogExtOption extOption)
            throws DaoException {
        // Restricts the at-me query to mentions made inside comments.
        List<String> objectTypes = new ArrayList<>();
        objectTypes.add("COMMENT");
        CmtIrtInterActionList cmtIrtCommentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .getAtMeObjectList("MICROBLOG", objectTypes, pageWindow, limit, false,
                        GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());

        // Interactions are converted through their embedded comments, not through
        // convertCommentList.
        return convertInterActionList(cmtIrtCommentList, extOption);
    }
    /**
     * 举报评论
     *
     * @param reportInfo  举报内容
     * @param extraParams 扩展内容
     * @return 举报结果
     * @throws DaoException
     */
    public CmtIrtReportComment reportComment2(CmtIrtPostReportComment reportInfo,
            String extraParams) throws DaoException {
        // Passed straight through; the report result is not converted.
        return CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                .reportComment(reportInfo, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(), extraParams);
    }

    /**
     * Returns null for a null list. Otherwise each interaction's embedded comment is converted and
     * tagged with the interaction's irtId. Interactions without a comment are dropped.
     */
    private MicroblogCommentExtList convertInterActionList(
            CmtIrtInterActionList cmtIrtInterActionList, MicroblogExtOption extOption) throws DaoException {
        MicroblogCommentExtList result = null;
        // Must run before any field of extOption is read below.
        MicroblogExtProxy.checkOption(extOption);

        if (cmtIrtInterActionList == null) {
            return result;
        } else {
            List<CmtIrtInterAction> cmtIrtInterAction = cmtIrtInterActionList
                    .getItems();
            int size = cmtIrtInterAction.size();
            List<MicroblogCommentExt> MicroblogCommentExtList = new ArrayList<MicroblogCommentExt>(size);

            CmtIrtComment cmtIrtComment = null;
            for (int i = 0; i < size; i++) {
                cmtIrtComment = cmtIrtInterAction.get(i).getComment();

                MicroblogCommentExt microblogCommentExt = null;
                if (cmtIrtComment != null) {
                    microblogCommentExt = convertComment(cmtIrtComment, extOption);
                    if (microblogCommentExt != null) {
                        microblogCommentExt.setIrtId(cmtIrtInterAction.get(i).getIrtId());
                        MicroblogCommentExtList.add(microblogCommentExt);
                    }
                }
            }
            // 备份 commentUids，处理后再追加回去
            List<Long> commentUidsBak = new ArrayList<Long>(extOption.commentUids);
            // Microblog info is filled only when convertComment queued ids, which happens only
            // when extendMicroblog is set and microblogs are not fetched directly.
            if (extOption.extendMicroblog) {

                int mbUids = extOption.microblogIds.size();
                if (mbUids != 0) {
                    // 得到微博相关信息
                    fillMicroblogInfo(MicroblogCommentExtList, extOption);
                }
            }

            // commentObjectIds is null-checked here, while convertComment adds to it without a
            // check.
            if(extOption.commentObjectIds != null) {
                int mbUids = extOption.commentObjectIds.size();
                if (mbUids != 0) {
                    // 得到被评论的评论信息
                    fillObjectInfo(MicroblogCommentExtList, extOption);
                }
            }

            // The snapshot is re-added after both fill calls, which receive extOption, so
            // fillUsers sees at least the uids present before filling.
            extOption.commentUids.addAll(commentUidsBak);

            fillUsers(MicroblogCommentExtList, extOption);
            result = new MicroblogCommentExtList();
            // The count comes from the server list. Dropped interactions lower the item count but
            // not this value, for example 10 items with 2 lacking comments gives 8 items and count
            // 10.
            result.setCount(cmtIrtInterActionList.getCount());
            result.setItems(MicroblogCommentExtList);
        }
        return result;
    }

    /**
     * Only top-level comments are updated; sub-comments keep the users set in convertSubComment. A
     * comment whose uid is not in the cache keeps the user from convertComment.
     */
    private void fillUsers(List<MicroblogCommentExt> commentList, MicroblogExtOption extOption) {
        // 用缓存中的用户信息替换评论的用户
        HashMap<Long, UserInfo> user_list = UserExt.getUserListFromCache(extOption);
        if(user_list != null && !user_list.isEmpty()) {
            for (MicroblogCommentExt comment : commentList) {
                UserInfo u = user_list.get(comment.getUid());
                if(u != null) {
                    comment.setUser(UserExt.getMicroblogUser(u));
                }
            }
        }
    }

    /**
     * 根据评论列表id得到相关信息并根据其原始微博id得到相关的用户信息. 给评论列表装配信息
     *
     * @param cmtIrtCommentList 评论列表
     * @param extOption 扩展选项
     * @return 评论列表对象
     * @throws DaoException
     */
    public MicroblogCommentExtList convertCommentList(
            CmtIrtCommentList cmtIrtCommentList, MicroblogExtOption extOption) throws DaoException {
        // A null input list yields null rather than an empty list.
        MicroblogCommentExtList microblogCommentListResult = null;
        MicroblogExtProxy.checkOption(extOption);

        if (cmtIrtCommentList != null) {
            List<CmtIrtComment> cmtIrtComment = cmtIrtCommentList
                    .getItems();
            List<MicroblogCommentExt> MicroblogCommentExtList = new ArrayList<MicroblogCommentExt>();

            int commentSize = cmtIrtComment.size();

            CmtIrtComment cmtIrtCommentTemp = null;
            MicroblogCommentExt microblogCommentExtTemp = null;
            for (int i = 0; i < commentSize; i++) {
                cmtIrtCommentTemp = cmtIrtComment.get(i);
                microblogCommentExtTemp = convertComment(cmtIrtCommentTemp, extOption);

                // convertComment returns null only for a null raw item, so null entries are the
                // only ones dropped.
                if (microblogCommentExtTemp != null) {
                    MicroblogCommentExtList.add(microblogCommentExtTemp);
                }
            }

            // 备份 commentUids，处理后再追加回去
            List<Long> commentUidsBak = new ArrayList<Long>(extOption.commentUids);
            // 复制父微博信息到评论中
            if (extOption.extendMicroblog) {

                int mbUids = extOption.microblogIds.size();
                if (mbUids != 0) {
                    // Runs only when conversion queued microblog ids, so lists with
                    // extendMicroblog off make no extra request.
                    fillMicroblogInfo(MicroblogCommentExtList, extOption);
                }
            }

            // 复制被评论的评论信息到评论中
            if (extOption.commentObjectIds != null) {
                int mbUids = extOption.commentObjectIds.size();
                if (mbUids != 0) {
                    fillObjectInfo(MicroblogCommentExtList, extOption);
                }
            }

            extOption.commentUids.addAll(commentUidsBak);
            fillUsers(MicroblogCommentExtList, extOption);
            microblogCommentListResult = new MicroblogCommentExtList();
            // Like convertInterActionList, the count is the source list's count and not the
            // converted size.
            microblogCommentListResult.setCount(cmtIrtCommentList.getCount());
            microblogCommentListResult.setItems(MicroblogCommentExtList);
        }
        return microblogCommentListResult;
    }

    /**
     * Resolves every queued commented-comment id with one request and no batching. It then
     * overwrites the object info that convertComment set, for replies whose target appears in the
     * result.
     */
    private void fillObjectInfo(List<MicroblogCommentExt> commentExtList,
            MicroblogExtOption extOption) throws DaoException {
        if (commentExtList != null && commentExtList.size() != 0) {
            CmtIrtCommentList cmtIrtCommentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
            .getCommentListByIds("MICROBLOG", extOption.commentObjectIds, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
            if (cmtIrtCommentList != null
                    && cmtIrtCommentList.getItems() != null
                    && cmtIrtCommentList.getItems().size() > 0) {
                int commentSize = commentExtList.size();

                MicroblogCommentExt microblogCommentExtTemp = null;
                int size = 0;
                CmtIrtComment cmtIrtComment = null;
                String objectId = null;
                for (int i = 0; i < commentSize; i++) {
                    microblogCommentExtTemp = commentExtList.get(i);
                    // Only replies to comments are matched here; each needs a non-null objectType.
                    if (microblogCommentExtTemp.getObjectType().equals("COMMENT")) { // 评论的微博对象是评论
                        objectId = microblogCommentExtTemp.getObjectId();
                        size = cmtIrtCommentList.getItems().size();

                        for (int j = 0; j < size; j++) {
                            cmtIrtComment = cmtIrtCommentList
                                    .getItems().get(j);

                            // A linear scan where the first comment with a matching id wins; a
                            // reply whose target is missing keeps its earlier object info.
                            if (objectId.equals(cmtIrtComment.getId())) {
                                microblogCommentExtTemp
                                .setObjectInfoExt(ConvertTweetListUtils
                                        .extendObjectInfo(
                                                cmtIrtComment, extOption));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches all queued microblog ids in one call. A null list or null items aborts the whole
     * conversion with DaoException 404 instead of leaving comments unfilled.
     */
    private void fillMicroblogInfo(
            List<MicroblogCommentExt> commentExtList, MicroblogExtOption extOption) throws DaoException {
        if (commentExtList != null && commentExtList.size() != 0) {
            long virtualOrgId = GlobalSetting.getVirtualOrgId();
            long virtualVOrgId = GlobalSetting.getVirtualVOrgId();
            MicroblogInfoExtList microblogInfoExtList = MicroblogManager
                    .INSTANCE.getMicroBlogService().getMicroblogList(extOption.microblogIds, extOption, virtualOrgId, virtualVOrgId);
            if (microblogInfoExtList == null) {
                throw new DaoException(404, "getMicroblogListForCommentList  getMicroblogList == null");
            } else {
                List<MicroblogInfoExt> microblogInfoExts = microblogInfoExtList
                        .getItems();
                if (microblogInfoExts == null) {
                    throw new DaoException(404, "getMicroblogListForCommentList  microblogInfoExtList.getItems() == null");
                }

                int microblogSize = microblogInfoExts.size();
                int commentExtSize = commentExtList.size();

                MicroblogCommentExt microblogCommentExtTemp = null;
                MicroblogInfoExt microblogInfoExtTemp = null;
                String objectId = "";
                for (int i = 0; i < commentExtSize; i++) {
                    microblogCommentExtTemp = commentExtList.get(i);
                    // Comments of any other object type are left without microblog info.
                    if (microblogCommentExtTemp.getObjectType().equals(
                            "OBJECT")
                            || microblogCommentExtTemp.getObjectType().equals(
                                    "COMMENT")) {
                        // 若评论的对象是微博，复制微博信息
                        // 若评论的对象是评论，复制评论的原微博信息
                        if (microblogCommentExtTemp.getObjectType().equals(
                                "OBJECT")) {
                            // For a first-level comment the microblog is the object itself; for a
                            // reply it is the parent.
                            objectId = microblogCommentExtTemp.getObjectId();
                        } else {
                            objectId = microblogCommentExtTemp
                                    .getParentObjectId();
                        }

                        for (int j = 0; j < microblogSize; j++) {
                            microblogInfoExtTemp = microblogInfoExts.get(j);

                            // A linear match on id with the first hit taken. With objectId m1, the
                            // comment receives the MicroblogInfoExt whose id is m1, and comments
                            // with no match keep none.
                            if (objectId.equals(microblogInfoExtTemp.getId())) {
                                microblogCommentExtTemp
                                .setMicroblogInfoExt(microblogInfoExtTemp);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据评论微博id得到相关信息，评论的用户信息只包装用户id和username
     *
     * @param cmtIrtComment 评论
     * @param extOption 扩展选项
     * @return 扩展后的评论
     */
    private MicroblogCommentExt convertComment(CmtIrtComment cmtIrtComment,
            MicroblogExtOption extOption) {
        MicroblogCommentExt microblogCommentExt = null;
        MicroblogExtProxy.checkOption(extOption);

        if (cmtIrtComment != null) {
            microblogCommentExt = new MicroblogCommentExt();

            microblogCommentExt.copyFromSuper(cmtIrtComment);
            Date opTime = microblogCommentExt.getOpTime();
            if (opTime == null) {
                opTime = new java.util.Date();
            }

            // Without an opTime the timestamp is the conversion time, so such comments sort as the
            // newest.
            microblogCommentExt.setLTimestamp(opTime.getTime());

            // With extendUser the user is resolved through the option; otherwise a placeholder
            // user is built from uid and display name only.
            if (extOption.extendUser) {
                microblogCommentExt.setUser(UserExt.getMicroblogUserByExtOption(microblogCommentExt.getUid(), microblogCommentExt.getDisplayName(), extOption));
            } else {
                microblogCommentExt.setUser(UserExt.getEmulateMicroblogUser(microblogCommentExt.getUid(), microblogCommentExt.getDisplayName()));
            }
            // The counter is always replaced with a new empty one, discarding any counter carried
            // over by copyFromSuper.
            microblogCommentExt.setObjectCount(new CmtIrtObjectCounter());
            // Object info set here may later be replaced by fillObjectInfo for replies to
            // comments.
            microblogCommentExt.setObjectInfoExt(ConvertTweetListUtils.extendObjectInfo(microblogCommentExt.getObjectInfo(),extOption));
            if (extOption.extendMicroblog) {
                String objectType = microblogCommentExt.getObjectType();

                // 若评论的对象是微博，取微博信息
                // 若评论的对象是评论，取评论的原微博信息
                if (extOption.fetchMicroblogDirectly) {
                    MicroblogInfoExt microblogInfoExt;
                    if (objectType.equals("OBJECT")) {

                        // Fetch failures are logged and swallowed, so the comment is still
                        // returned, just without microblog info.
                        try {
                            microblogInfoExt = MicroblogManager
                            .INSTANCE.getMicroBlogService().getMicroblog(microblogCommentExt.getObjectId(), extOption,
                                    GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
                            microblogCommentExt.setMicroblogInfoExt(microblogInfoExt);
                        } catch (DaoException e) {
                            Logger.e(CommentService.class, e.getMessage());
                        }
                    } else if (objectType.equals("COMMENT")) {
                        try {
                            microblogInfoExt = MicroblogManager
                            .INSTANCE.getMicroBlogService().getMicroblog(microblogCommentExt.getParentObjectId(), extOption,
                                    GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
                            // For a reply, the fetched microblog's author is also resolved by uid.
                            microblogInfoExt.setUser(UserExt.getMicroblogUserByUid(microblogInfoExt.getUid(), true));
                            microblogCommentExt.setMicroblogInfoExt(microblogInfoExt);
                            // Even in direct mode, the commented comment's id is queued so
                            // fillObjectInfo can resolve it in batch later.
                            extOption.commentObjectIds.add(microblogCommentExt.getObjectId());
                        } catch (DaoException e) {
                            Logger.e(CommentService.class, e.getMessage());
                        }
                    }
                } else {
                    // In deferred mode nothing is fetched here; the microblog id (object for
                    // first-level, parent for replies) is queued for fillMicroblogInfo.
                    if (objectType.equals("OBJECT")) {
                        extOption.microblogIds.add(microblogCommentExt.getObjectId());
                        extOption.commentIds.add(microblogCommentExt.getId());
                    } else if (objectType.equals("COMMENT")) {
                        extOption.microblogIds.add(microblogCommentExt.getParentObjectId());
                        extOption.commentIds.add(microblogCommentExt.getId());
                        // 保存被评论的评论 id
                        extOption.commentObjectIds.add(microblogCommentExt.getObjectId());
                    }
                }
            }
            // Embedded sub-comments are converted with the lighter convertSubComment, which queues
            // nothing into extOption.
            if (null != microblogCommentExt.getSubCmt()
                    && !microblogCommentExt.getSubCmt().isEmpty()) {
                ArrayList<MicroblogCommentExt> subCommentExts = new ArrayList<>();
                for (CmtIrtComment irtComment : microblogCommentExt.getSubCmt()) {
                    MicroblogCommentExt subCommentExt = convertSubComment(irtComment, extOption);
                    subCommentExts.add(subCommentExt);
                }
                microblogCommentExt.setSubCommentExt(subCommentExts);
            }
        }
        return microblogCommentExt;
    }
    /**
     * Uses the same timestamp fallback as convertComment, but always looks users up by uid. It
     * fills no microblog or object info and does not descend into nested sub-comments.
     */
    private MicroblogCommentExt convertSubComment(CmtIrtComment cmtIrtComment,
            MicroblogExtOption extOption) {
        MicroblogCommentExt microblogCommentExt = null;
        MicroblogExtProxy.checkOption(extOption);
        if (cmtIrtComment != null) {
            microblogCommentExt = new MicroblogCommentExt();
            microblogCommentExt.copyFromSuper(cmtIrtComment);
            Date opTime = microblogCommentExt.getOpTime();
            if (opTime == null) {
                opTime = new java.util.Date();
            }
            microblogCommentExt.setLTimestamp(opTime.getTime());
            microblogCommentExt.setUser(UserExt.getMicroblogUserByUid(microblogCommentExt.getUid(), true));

            // As in convertComment, the counter starts empty regardless of the source.
            microblogCommentExt.setObjectCount(new CmtIrtObjectCounter());
        }
        return microblogCommentExt;
    }
}
