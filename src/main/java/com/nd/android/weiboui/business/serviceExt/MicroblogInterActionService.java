/*
 * Wraps the comment/interaction service from CmtIrtServiceFactory to praise, tread and cancel
 * those actions on microblog posts and comments, and to query praise lists, praise counts and the
 * current user's interactions. Each call reads the virtual org and system ids from GlobalSetting
 * and sends them with biz type "MICROBLOG" and an object type of "OBJECT" for a post or "COMMENT"
 * for a comment. Write calls first build a CmtIrtPostInterAction request; the two comment actions
 * share buildCommentAction. Post actions and comment cancellation pass the service result through
 * toInterActionExt, which may load or queue the post detail according to a MicroblogExtOption.
 */
package com.nd.android.weiboui.business.serviceExt;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObject;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObjectList;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.dao.interaction.bean.Reward;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.CmtIrtInterCurUserObjectExt;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.weibo.CommentValidator;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 操作命令dao层
 */
public class MicroblogInterActionService {

    public MicroblogInterActionService() {
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取指定微博的赞列表信息
     */
    public CmtIrtInterActionList getPraiseList(String id, int offset, int limit, String bizTag, String descFlag) throws DaoException {

        // Both ids are read from GlobalSetting on every call, as in every method here, so a change
        // in the global setting takes effect on the next request.
        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();
        // Only post praises are listed, because the biz and object types are fixed; offset, limit,
        // bizTag and descFlag go to the service unchanged, and the boolean argument is always true
        // here.
        return CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().getObjectPraiseList(
                "MICROBLOG", "OBJECT", id, offset, limit, true, orgId, sysId, bizTag, descFlag);
    }

    public List<CmtIrtInterCurUserObjectExt> getCurUserObjectExtList(String bizType, String irtType,
            List<String> objectTypeList, long timestamp, int limit) throws DaoException {
        // A null or empty filter is replaced by a new list of both "OBJECT" and "COMMENT", so by
        // default posts and comments are both queried and the caller's list is left untouched.
        if(objectTypeList == null || objectTypeList.size() == 0) {
            objectTypeList = new ArrayList<String>();
            objectTypeList.add("OBJECT");
            objectTypeList.add("COMMENT");
        }
        // A null or empty interaction type falls back to "PRAISE"; for example, a null irtType
        // with a null type list queries the user's praises on posts and comments.
        if (TextUtils.isEmpty(irtType)) {
            irtType = "PRAISE";
        }

        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        //2. 查询
        CmtIrtInterCurUserObjectList curUserObjectList = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .getCmtIrtInterCurUserObjectList(
                "MICROBLOG", irtType, objectTypeList, timestamp, limit,
                orgId, sysId);

        // The service's list object is not returned directly; it is turned into UI extension beans
        // first.
        return toObjectExtList(curUserObjectList);
    }

    /**
     * Never returns null: a null result, a null item list or an empty item list all yield a new
     * empty list. Otherwise each item is copied into a fresh CmtIrtInterCurUserObjectExt by
     * copyContent, in the original order.
     */
    public List<CmtIrtInterCurUserObjectExt> toObjectExtList(CmtIrtInterCurUserObjectList curUserObjectList) {
        if (curUserObjectList != null && curUserObjectList.getItems() != null && !curUserObjectList.getItems().isEmpty()) {
            List<CmtIrtInterCurUserObjectExt> objectExtList = new ArrayList<CmtIrtInterCurUserObjectExt>();
            for (CmtIrtInterCurUserObject object : curUserObjectList.getItems()) {
                CmtIrtInterCurUserObjectExt objectExt = new CmtIrtInterCurUserObjectExt();
                objectExt.copyContent(object);
                objectExtList.add(objectExt);
            }

            return objectExtList;
        }

        return new ArrayList<CmtIrtInterCurUserObjectExt>();
    }

    /**
     * 赞一条微博
     */
    public MicroblogInterActionExt praiseMicroblog(MicroblogScope scope, long uid, String id, String bizTagId) throws DaoException {
        // The scope must not be null, since its scopeType and scopeId fields are read directly;
        // uid is the post author's id, sent as the object uid.
        CmtIrtPostInterAction postInterActionBean = new CmtIrtPostInterAction();
        postInterActionBean.setObjectId(id);
        postInterActionBean.setObjectUid(uid);
        postInterActionBean.setScopeType(scope.scopeType);
        postInterActionBean.setScopeId(scope.scopeId);
        postInterActionBean.setBizType("MICROBLOG");
        postInterActionBean.setObjectType("OBJECT");
        // An ordinary praise counts as one; privilegePraiseMicroblog sends the level id here
        // instead.
        postInterActionBean.setIrtNum(1);

        // A null result from the service becomes a null return from toInterActionExt, which here
        // runs with the default option.
        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        //2. 赞对象
        CmtIrtInterAction irtInterAction = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .praiseObject(postInterActionBean, orgId, sysId, bizTagId);

        //3. 转成对应的扩展类返回
        return toInterActionExt(irtInterAction, MicroblogExtOption.createDefault());
    }

    /**
     * 赞一条评论
     * @param id 评论Id
     */
    public CmtIrtInterAction praiseComment(long objectUid, String id, MicroblogCommentExt recommendRequestBean,
            String bizTag) throws DaoException {
        //1. 构建赞对象命令POST对象
        CmtIrtPostInterAction postInterActionBean = buildCommentAction(objectUid, id, recommendRequestBean);

        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        //2. 赞对象
        return CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .praiseObject(postInterActionBean, orgId, sysId, bizTag);
    }

    /**
     * Builds the request shared by praiseComment and treadComment; the returned bean is never
     * null, and scope fields are not set for comments.
     */
    @NotNull
    private CmtIrtPostInterAction buildCommentAction(long objectUid, String id, MicroblogCommentExt recommendRequestBean) {
        //1. 构建评论命令POST对象
        CmtIrtPostInterAction postInterActionBean = new CmtIrtPostInterAction();
        postInterActionBean.setObjectId(id);
        postInterActionBean.setObjectUid(objectUid);
        postInterActionBean.setBizType("MICROBLOG");
        postInterActionBean.setObjectType("COMMENT");
        postInterActionBean.setIrtNum(1);
        // The parent first defaults to the post that holds the comment, taken from the bean's
        // MicroblogInfoExt; without that info no parent is set at all.
        if (recommendRequestBean != null && recommendRequestBean.getMicroblogInfoExt() != null) {
            MicroblogInfoExt microblogInfo = recommendRequestBean.getMicroblogInfoExt();
            postInterActionBean.setParentObjectId(microblogInfo.getId());
            postInterActionBean.setParentObjectType("OBJECT");
            postInterActionBean.setParentObjectUid(microblogInfo.getUid());
            // When the validator accepts the bean, the parent is replaced by the bean's own
            // object, typed "COMMENT". Example: a reply whose bean holds comment C under post P is
            // sent with parent C; if C is not valid, the parent stays P with type "OBJECT".
            if (CommentValidator.isValidComment(recommendRequestBean)) {
                postInterActionBean.setParentObjectId(recommendRequestBean.getObjectId());
                postInterActionBean.setParentObjectType("COMMENT");
                postInterActionBean.setParentObjectUid(recommendRequestBean.getObjectUid());
            }
        }
        return postInterActionBean;
    }

    /**
     * 踩一条微博
     */
    public MicroblogInterActionExt treadMicroblog(MicroblogScope scope, long uid, String id, String bizTag) throws DaoException {
        //1. 构建踩对象命令POST对象
        CmtIrtPostInterAction postInterActionBean = new CmtIrtPostInterAction();
        // Same request shape as praiseMicroblog with irtNum 1; only the service call differs.
        postInterActionBean.setObjectId(id);
        postInterActionBean.setObjectUid(uid);
        postInterActionBean.setScopeType(scope.scopeType);
        postInterActionBean.setScopeId(scope.scopeId);
        postInterActionBean.setBizType("MICROBLOG");
        postInterActionBean.setObjectType("OBJECT");
        postInterActionBean.setIrtNum(1);

        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        //2. 踩对象
        CmtIrtInterAction irtInterAction = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .treadObject(postInterActionBean, orgId, sysId, bizTag);

        //3. 转成对应的扩展类返回
        return toInterActionExt(irtInterAction, MicroblogExtOption.createDefault());
    }

    /**
     * Unlike the post actions, the raw service result is returned here without conversion to an
     * extension bean.
     */
    public CmtIrtInterAction treadComment(long uid, String id, MicroblogCommentExt caller,
            String bizTagId) throws DaoException {
        //1. 构建踩对象命令POST对象
        CmtIrtPostInterAction postInterActionBean = buildCommentAction(uid, id, caller);

        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        //2. 踩对象
        return CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .treadObject(postInterActionBean, orgId, sysId, bizTagId);
    }

    /**
     * 取消踩一条微博
     */
    public MicroblogInterActionExt cancelTreadMicroblog(String id, String bizTag) throws DaoException {
        // Fixes the biz type to "MICROBLOG" and the object type to "OBJECT"; the cancelled tread
        // is on a post.
        return cancelTreadObject2(id, "OBJECT", "MICROBLOG", bizTag);
    }

    /**
     * Tread cancellation that works for any biz and object type; the result goes through
     * toInterActionExt with the default option, so a null result gives null.
     */
    public MicroblogInterActionExt cancelTreadObject2(String id, String objectType, String bizType, String bizTag) throws DaoException {
        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        CmtIrtInterAction irtInterAction = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .cancelTreadObject(bizType, objectType, id, orgId, sysId, bizTag);

        return toInterActionExt(irtInterAction, MicroblogExtOption.createDefault());
    }

    /**
     * 特权赞
     */
    public MicroblogInterActionExt privilegePraiseMicroblog(MicroblogScope scope,
            int levelId, long uid, String id, String functionId, String userFunctionId,
            String bizTagId) throws DaoException {
        // The scope must not be null here either; apart from the count and the optional reward,
        // this request matches an ordinary post praise.
        CmtIrtPostInterAction postInterActionBean = new CmtIrtPostInterAction();
        postInterActionBean.setObjectId(id);
        postInterActionBean.setObjectUid(uid);
        postInterActionBean.setScopeType(scope.scopeType);
        postInterActionBean.setScopeId(scope.scopeId);
        postInterActionBean.setBizType("MICROBLOG");
        postInterActionBean.setObjectType("OBJECT");
        // The privilege level becomes the interaction count; for example, levelId 5 sends irtNum 5
        // where a normal praise sends 1.
        postInterActionBean.setIrtNum(levelId);

        // A reward is attached only when both function ids are non-empty; if either is missing,
        // the request carries no reward.
        if (!TextUtils.isEmpty(functionId) && !TextUtils.isEmpty(userFunctionId)) {
            Reward reward = new Reward();
            reward.setFunctionId(functionId);
            reward.setUserFunctionId(userFunctionId);
            postInterActionBean.setReward(reward);
        }

        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        CmtIrtInterAction irtInterAction = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .privilegePraiseObject(postInterActionBean, orgId, sysId, bizTagId);

        return toInterActionExt(irtInterAction, MicroblogExtOption.createDefault());
    }

    /**
     * 取消赞一条微博
     */
    public MicroblogInterActionExt cancelPraiseMicroblog(String id, String bizTagId) throws DaoException {
        //1. 取消赞对象
        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        // Cancels the current praise on the post with this id; no scope or author uid is needed
        // for cancellation.
        CmtIrtInterAction irtInterAction = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .cancelPraiseObject("MICROBLOG", "OBJECT",
                id, orgId, sysId, bizTagId);

        //2. 转成对应的扩展类返回
        return toInterActionExt(irtInterAction, MicroblogExtOption.createDefault());
    }

    /**
     * 取消赞一条评论
     */
    public MicroblogInterActionExt cancelPraiseComment(String id, String bizTagId) throws DaoException {
        //1. 取消赞对象
        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        // Same as cancelPraiseMicroblog but for a comment, and the result is converted even though
        // praiseComment returns the raw action.
        CmtIrtInterAction irtInterAction = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .cancelPraiseObject("MICROBLOG", "COMMENT",
                id, orgId, sysId, bizTagId);

        //2. 转成对应的扩展类返回
        return toInterActionExt(irtInterAction, MicroblogExtOption.createDefault());
    }

    /**
     * Static so other classes can reuse the conversion; the option is checked before the null
     * test, so checkOption runs even when there is no action to convert.
     */
    public static MicroblogInterActionExt toInterActionExt(CmtIrtInterAction irtInterAction, MicroblogExtOption option) {
        MicroblogExtProxy.checkOption(option);

        // A null action gives null rather than an empty bean; every caller in this class returns
        // that null unchanged.
        if (irtInterAction == null) {
            return null;
        }

        MicroblogInterActionExt interActionExt = new MicroblogInterActionExt();
        // The service fields are copied first, because the user, timestamp and object lookups
        // below read them from the extension bean.
        interActionExt.copyFromSuper(irtInterAction);

        // 用户信息
        interActionExt.setUser(UserExt.getMicroblogUserByExtOption(interActionExt.getUid(),
                interActionExt.getDisplayName(), option));

        //最后时间戳,必须要有内容
        Date opTime = interActionExt.getOpTime();
        // A missing operation time is replaced by the current time, so the timestamp below is
        // always set; it is the Date value in epoch milliseconds.
        if (opTime == null) {
            opTime = new Date();
        }
        interActionExt.setLTimestamp(opTime.getTime());

        // 微博内容
        if (option.needMicroblogInfo) {
            // Posts and comments are told apart by object type; only posts get detail loaded or
            // queued, and comments get nothing in either branch.
            String objectType = interActionExt.getObjectType();
            String objectId = interActionExt.getObjectId();

            // Loading immediately calls the microblog service on the spot; a DaoException is
            // printed and swallowed, so the action is still returned, just without post info.
            if (option.loadImmediately) {
                if (objectType.equals("OBJECT")) {
                    try {
                        interActionExt.setMicroblogInfoExt(MicroblogManager.INSTANCE.getMicroBlogService().getMicroblogDetail(
                                objectId, option, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId()));
                    } catch (DaoException e) {
                        e.printStackTrace();
                    }
                } else if (objectType.equals("COMMENT")) {
                }
            } else {
                // 稍后批量获取
                if (objectType.equals("OBJECT")) {
                    // Deferred mode only records the post id in the option's pending list for a
                    // later batch fetch; the same option used across many conversions collects the
                    // ids of all of them.
                    option.pendingMicroblogIds.add(objectId);
                } else if (objectType.equals("COMMENT")) {
                }
            }
        }

        return interActionExt;
    }


    /**
     * 获取赞的次数
     */
    public Map<String, Object> getPraiseInfoMap(String bizType, String objectType,
            List<String> objectIdstr, boolean isAccurate, String blackFilter, boolean returnFullObject,
            int limit, int offset) throws DaoException {
        // Blank arguments fall back to "MICROBLOG" and "OBJECT". The object ids, limit and offset
        // are passed through unchecked.
        if (TextUtils.isEmpty(bizType)) {
            bizType = "MICROBLOG";
        }
        if (TextUtils.isEmpty(objectType)) {
            objectType = "OBJECT";
        }

        // The org and system ids are added after the type defaults, matching the argument order
        // the service expects.
        long orgId = GlobalSetting.getVirtualOrgId();
        long sysId = GlobalSetting.getVirtualVOrgId();

        // The service's map is returned as is, without conversion to extension beans.
        return CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .getCmtIrtPraiseInfoList(bizType, objectType,
                objectIdstr, isAccurate, blackFilter, returnFullObject, limit, offset, orgId, sysId);
    }
}
