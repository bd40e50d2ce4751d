package com.nd.android.weiboui.utils.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.android.weibo.bean.hot.HotWbTopInfo;
import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weibo.bean.microblog.attach.MicroblogGeographyInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.activity.CircleSelectActivity;
import com.nd.android.weiboui.activity.HistorySelectActivity;
import com.nd.android.weiboui.activity.HotWeiboActivity;
import com.nd.android.weiboui.activity.MicroblogCircleCreateActivity;
import com.nd.android.weiboui.activity.MicroblogCircleDetailActivity;
import com.nd.android.weiboui.activity.MicroblogCircleMainActivity;
import com.nd.android.weiboui.activity.MicroblogCircleUserWeiboListActivity;
import com.nd.android.weiboui.activity.MicroblogCommentActivity;
import com.nd.android.weiboui.activity.MicroblogCommentDetailActivity;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.activity.MicroblogFoldActivity;
import com.nd.android.weiboui.activity.MicroblogHomePageActivity;
import com.nd.android.weiboui.activity.MicroblogMainActivity;
import com.nd.android.weiboui.activity.MicroblogOpenCmpActivity;
import com.nd.android.weiboui.activity.MicroblogPrivacyMemberManagerActivity;
import com.nd.android.weiboui.activity.MicroblogPrivacySettingActivity;
import com.nd.android.weiboui.activity.MicroblogTopicListActivity;
import com.nd.android.weiboui.activity.MyHistoryListActivity;
import com.nd.android.weiboui.activity.RelationshipActivity;
import com.nd.android.weiboui.activity.SelectTopicActivity;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.android.weiboui.utils.common.ToastUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im_adapter.util.CommonUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.AfWebViewUtils;
import utils.EventAspect;
import utils.urlParam.UrlMacroparameterUtils;
import utils.wbAtUtils.WbAtView;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class WeiboActivityUtils {

    public WeiboActivityUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 跳转到微博个人主页
     * 分2种情况
     * 1、通过cmp跳转{WeiboComponent.PROPERTY_ON_CLICK_AVATAR}。
     * 2、进入微博个人主页。
     */
    public static void toMicroblogHomePageActivity(Context context, long uid) {
        // Returns quietly, with no page, when the uid is 0, inside a virtual org, or when avatar
        // clicks are turned off.
        if (0 == uid) {
            return;
        }
        if (GlobalSetting.isInVirtualOrg()) {
            return;
        }
        if (!WeiboComponent.PROPERTY_ABLE_TO_CLICK_AVATAR) {
            return;
        }

        if (TextUtils.isEmpty(WeiboComponent.PROPERTY_ON_CLICK_AVATAR)) {
            Intent intent = new Intent(context, MicroblogHomePageActivity.class);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        } else {
            AppFactory.instance().goPage(context, WeiboComponent.PROPERTY_ON_CLICK_AVATAR + "?uid=" + uid);
        }
    }

    /**
     * 跳转到微博详情页
     *
     * @param microblog          动态信息对象
     * @param isAutoScrollToComment 是否直接跳转到评论列表
     * @param isFromPraiseList      是否来自赞列表
     */
    public static void toMicroblogDetailActivity(Context context,
                                                 MicroblogInfoExt microblog,
                                                 boolean isAutoScrollToComment, boolean isFromPraiseList) {
        // Starts from a fresh ViewConfig with the circle selector left open, then delegates to the
        // ViewConfig overload, which holds the guards, extras, broadcast and statistics.
        ViewConfig vc = new ViewConfig();
        vc.forceCloseSelectCircle = false;
        toMicroblogDetailActivity(context, microblog, isAutoScrollToComment, isFromPraiseList, vc);
    }

    public static void toMicroblogDetailActivityNeedRewardData(Context context,
                                                               MicroblogInfoExt microblog,
                                                               boolean isAutoScrollToComment, boolean isFromPraiseList) {
        // Same guards as the ViewConfig overload: a null context or microblog, a mid of 0 or
        // below, or a microblog without a user opens nothing and sends no event.
        if (null == context || null == microblog || 0 >= microblog.getMid() || null == microblog.getUser()) {
            return;
        }
        // The topicinfo extra carries the whole microblog object, so the detail page can show it
        // without fetching it by id.
        Intent intent = new Intent(context, MicroblogDetailActivity.class);
        intent.putExtra("topicinfo", microblog);
        intent.putExtra("isAutoScrollToComment", isAutoScrollToComment);
        intent.putExtra("from_msg_praise_list", isFromPraiseList);
        // Unlike the ViewConfig overload, no MICROBLOGVIEW_CONFIG extra is sent and the circle
        // selector flag is fixed to false.
        intent.putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", false);
        context.startActivity(intent);
        // The click broadcast and the statistics event are sent only after the page was started,
        // so both are skipped whenever a guard returned early.
        BroadcastHelper.sendTopicPartitionMicroblogClickBroadcast(context, microblog);

        // The statistics event carries the microblog's category under the key category, under the
        // same event name used by the other detail overloads.
        Map eventData = new MapScriptable<>();
        eventData.put("category", microblog.getCategory());
        EventAspect.statisticsEvent(context, "social_weibo_view_microblog_detail", eventData);
    }

    /**
     * 跳转到微博详情页
     *
     * @param microblog          动态信息对象
     * @param isAutoScrollToComment 是否直接跳转到评论列表
     * @param isFromPraiseList      是否来自赞列表
     * @param viewConfig            微博配置信息，主要是一些取数据的参数
     */
    public static void toMicroblogDetailActivity(Context context,
                                                 MicroblogInfoExt microblog,
                                                 boolean isAutoScrollToComment, boolean isFromPraiseList,
                                                 ViewConfig viewConfig) {
        // Guard order matters: getMid and getUser are only read once microblog is known to be
        // non-null, because the || chain stops at the first true check.
        if (null == context || null == microblog || 0 >= microblog.getMid() || null == microblog.getUser()) {
            return;
        }
        Intent intent = new Intent(context, MicroblogDetailActivity.class);
        intent.putExtra("topicinfo", microblog);
        intent.putExtra("isAutoScrollToComment", isAutoScrollToComment);
        intent.putExtra("from_msg_praise_list", isFromPraiseList);
        // viewConfig must be non-null here, since its forceCloseSelectCircle field is read
        // directly and the whole object is also sent as MICROBLOGVIEW_CONFIG.
        intent.putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", viewConfig.forceCloseSelectCircle);
        intent.putExtra("MICROBLOGVIEW_CONFIG", viewConfig);
        context.startActivity(intent);
        BroadcastHelper.sendTopicPartitionMicroblogClickBroadcast(context, microblog);

        Map eventData = new MapScriptable<>();
        eventData.put("category", microblog.getCategory());
        EventAspect.statisticsEvent(context, "social_weibo_view_microblog_detail", eventData);
    }

    /**
     * 跳转到微博详情页
     *
     * @param context  上下文
     */
    public static void toMicroblogDetailActivity(Context context, String id, String category ) {
        // Only the context is checked. This overload opens the page from an id alone, without a
        // microblog object and without the click broadcast; a null id is sent as a null tweet_id.
        if (null == context ) {
            return;
        }
        Intent intent = new Intent(context, MicroblogDetailActivity.class);
        intent.putExtra("tweet_id", id);
        context.startActivity(intent);

        Map eventData = new MapScriptable<>();
        eventData.put("category", category);
        EventAspect.statisticsEvent(context, "social_weibo_view_microblog_detail", eventData);
    }

    /**
     * 跳转到微博圈详情页
     */
    public static void toMicroblogCircleDetailActivity(Context context, String scopeType) {
        // Passes status 1, the only value the three-argument overload accepts, so this path never
        // shows the failure toast.
        toMicroblogCircleDetailActivity(context, 1, scopeType);
    }

    /**
     * 跳转到微博圈详情页
     */
    public static void toMicroblogCircleDetailActivity(Context context, MicroblogScopeTypeInfo scopeTypeInfo) {
        // scopeTypeInfo must be non-null; its status and scope type then decide the path exactly
        // as in the overload below.
        toMicroblogCircleDetailActivity(context, scopeTypeInfo.getStatus(), scopeTypeInfo.getScopeType());
    }

    /**
     * 跳转到微博圈详情页
     */
    public static void toMicroblogCircleDetailActivity(Context context, int status, String scopeType) {
        // Any status other than 1 only shows a toast. With status 1, scope type "0" opens the
        // plain microblog main page and every other value opens the circle detail page; scopeType
        // must be non-null in that branch because equals is called on it.
        if (1 != status) {
            ToastUtil.show(R.string.weibo_circle_not_success_tips);
        } else {
            if (scopeType.equals("0")) {
                toMicroblogMainActivity(context);
            } else {
                Intent intent = new Intent(context, MicroblogCircleDetailActivity.class);
                intent.putExtra("scope_type", scopeType);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到添加评论页面
     *
     * @param microblog     动态信息对象
     * @param commentId     要评论的评论id
     */
    public static void toMicroblogCommentActivity(Context context,
                                                  MicroblogInfoExt microblog,
                                                  String commentId, String content, long commentUserId,
                                                  String commentUserName, boolean isCommentThird) {
        // Direct comment entry: isFromDetail is false and requestCode is -1, so the page is
        // started without a result and with an empty biz context id.
        toEditCommentActivityForResult(context, microblog, commentId, content, false, -1, "", commentUserId, commentUserName, isCommentThird);
    }


    public static void toMicroblogCommentActivity(Context context,
                                                  MicroblogInfoExt microblog,
                                                  String commentId, String content, String bizContextId, long commentUserId,
                                                  String commentUserName) {
        // Same as the overload above but forwards a biz context id, and the comment is never
        // marked as second level.
        toEditCommentActivityForResult(context, microblog, commentId, content, false, -1, bizContextId, commentUserId, commentUserName, false);
    }


    /**
     * 跳转到添加评论页面
     *
     * @param microblog     动态信息对象
     * @param commentId     要评论的评论id
     */
    public static void toMicroblogCommentActivityForResult(Context context,
                                                           MicroblogInfoExt microblog,
                                                           String commentId, String content, int requestCode,
                                                           String bizContextId, long commentUserId, String commentUserName, boolean isCommentThird) {
        // The page is always requested with the caller's request code. The statistics event is
        // sent after this call returns, as long as microblog is non-null, so in guest mode it is
        // sent too even though no comment page opened.
        toEditCommentActivityForResult(context, microblog, commentId, content, true, requestCode, bizContextId, commentUserId, commentUserName, isCommentThird);
        if (microblog != null) {
            // An empty commentId means a new comment on the microblog and logs the write event;
            // any other id means a reply to that comment and logs the reply event.
            if (TextUtils.isEmpty(commentId)) {
                WeiboUtil.sendCommentStastics(context, "social_weibo_action_write_comment", microblog.getId(), microblog.getUid());
            } else {
                WeiboUtil.sendCommentStastics(context, "social_weibo_action_reply_comment", microblog.getId(), microblog.getUid());
            }
        }
    }

    /**
     * 跳转到编辑评论页面
     *
     * @param microblog        动态信息对象
     * @param commentId        要评论的评论id,为空则为直接评论
     * @param contentHint      评论输入框预输入内容
     * @param isFromDetail     是否从外部业务前往
     * @param requestCode      -1为无回调，反之
     * @param isCommentThird   是否为二级评论
     */
    @RbacCheck(
            code = "com.nd.social.weibo_interaction_comment_button",
            componentId = "com.nd.social.weibo"
    )
    private static void toEditCommentActivityForResult(Context context,
                                                       MicroblogInfoExt microblog,
                                                       String commentId, String contentHint, boolean isFromDetail,
                                                       int requestCode, String bizId, long commentUserId,
                                                       String commentUserName, boolean isCommentThird) {
        // microblog and its user must be non-null at this point, because the author's uid is read
        // before the null checks in the next method. That uid is passed first, as the block-list
        // uid.
        long userId = microblog.getUser().getUid();
        doToEditCommentActivityForResult(userId, context, microblog, commentId, contentHint, isFromDetail, requestCode, bizId, commentUserId, commentUserName, isCommentThird);
    }

    @PullBlackCheckAsyn
    private static void doToEditCommentActivityForResult(@PullBlackUid long userId, @PullBlackActivity Context context,
                                                         MicroblogInfoExt microblog,
                                                         String commentId, String contentHint, boolean isFromDetail,
                                                         int requestCode, String bizId, long commentUserId,
                                                         String commentUserName, boolean isCommentThird) {
        // A null context or microblog returns before toastToLogin is reached; in guest mode
        // toastToLogin shows the toast, opens the login page and this method ends.
        if (null == context || null == microblog || toastToLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, MicroblogCommentActivity.class);
        // The extra keys here must match what the comment page reads; comment_id may be null or
        // empty for a direct comment on the microblog.
        intent.putExtra("bizContextId", bizId);
        intent.putExtra("isFromOutside", isFromDetail);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("comment_username", commentUserName);
        // The hint is only sent when non-empty, so the comment page sees no comment_hint extra
        // rather than an empty string.
        if (!TextUtils.isEmpty(contentHint)) {
            intent.putExtra("comment_hint", contentHint);
        }
        intent.putExtra("topicinfo", microblog);
        intent.putExtra("comment_userId", commentUserId);
        intent.putExtra("is_comment_second_level_comment", isCommentThird);

        // Starting for a result needs a real Activity, while the context may be a theme wrapper,
        // so it is unwrapped first. If unwrapping throws IllegalArgumentException the stack trace
        // is printed and activity stays null.
        Activity activity = null;
        try {
            activity = StyleUtils.contextThemeWrapperToActivity(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // requestCode -1, or no Activity found, falls back to a plain start and no result comes
        // back. For example, requestCode 5 with an unwrapped Activity starts the page for result
        // 5.
        if (-1 == requestCode || null == activity) {
            context.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * 跳转到转发页面
     *
     * @param microblog              动态信息对象
     */
    @RbacCheck(
            code = "com.nd.social.weibo_interaction_forward_button",
            componentId = "com.nd.social.weibo"
    )
    public static void toMicroblogForwardActivity(Context context,
                                                  MicroblogInfoExt microblog,
                                                  boolean isNeedForwardBroadcast,
                                                  boolean forceCloseSelectCircle,
                                                  String bizId, boolean belongCircle) {
        // microblog and its user must be non-null here; the author's uid is handed on as the
        // block-list uid before any null check runs.
        long userId = microblog.getUser().getUid();
        doToMicroblogForwardActivity(userId, context, microblog, isNeedForwardBroadcast, forceCloseSelectCircle, bizId, belongCircle);
    }

    @PullBlackCheckAsyn
    private static void doToMicroblogForwardActivity(@PullBlackUid long userId, @PullBlackActivity Context context,
                                                     MicroblogInfoExt microblog,
                                                     boolean isNeedForwardBroadcast,
                                                     boolean forceCloseSelectCircle,
                                                     String bizId, boolean belongCircle) {
        if (null == context || null == microblog || toastToLogin(context)) {
            return;
        }

        // filterForbiddenForward returns a message id, where 0 means forwarding is allowed. Any
        // other value is shown as a toast and stops the forward before the compose page opens.
        int errMsg = UiBusinessHelper.filterForbiddenForward(microblog);
        if (errMsg != 0) {
            ToastUtils.display(context, errMsg);
            return;
        }

        // Forwarding reuses the compose page; the topicinfo extra is what lets that page act on an
        // existing microblog.
        Intent intent = new Intent(context, MicroblogComposeActivity.class);
        intent.putExtra("bizContextId", bizId);
        intent.putExtra("topicinfo", microblog);
        // A non-zero root status prefills the compose box with a chain: "//", the author's tag
        // built from nickname and uid, ":", then the microblog's content. A zero root status sends
        // no content extra.
        if (0 != microblog.getRootStatus()) {
            StringBuilder content = new StringBuilder();
            content.append("//").append(WbAtView.getMTagString(microblog.getUser().getNickname(), microblog.getUid())).append(":").append(microblog.getContent());
            intent.putExtra("content", content.toString());
        }
        intent.putExtra("isNeedForwardBroadcast", isNeedForwardBroadcast);
        intent.putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", forceCloseSelectCircle);
        intent.putExtra("COMPOSE_BELONG_CIRCLE", belongCircle);
        context.startActivity(intent);
        // The forward event is logged when the compose page is started, not when a forward is
        // actually posted.
        EventAspect.statisticsEvent(context, "social_weibo_action_forward", null);
    }

    /**
     * 跳转到微博发布Activity,带入微博内容，带入@的内容
     *
     * @param content 微博内容
     * @param scope   指定微博所属圈或者分组
     * @param tagName 默认微博的tag
     */
    public static void toMicroblogComposeActivity(Context context, String content,
                                                  MicroblogScope scope, String tagName, String bizContextId) {
        // Delegates with the circle selector left open and belongCircle false, passing the given
        // tag and biz context id through.
        toMicroblogComposeActivity(context, content, scope,
                false, tagName, bizContextId, false);
    }

    /**
     * 跳转到微博发布Activity,需要选择微博权限
     */
    public static void toMicroblogComposeActivity(Context context) {
        // Uses scope type "0" with empty content, tag and biz id, keeps the circle selector open
        // and sets belongCircle to true.
        MicroblogScope scope = new MicroblogScope();
        scope.scopeType = "0";
        toMicroblogComposeActivity(context, "", scope, false, "", "", true);
    }

    /**
     * 跳转到微博发布Activity
     *
     * @param scopeType 指定微博所属圈或者分组的ID
     */
    public static void toMicroblogComposeActivity(Context context, String scopeType, String scopeName) {
        MicroblogScope scope = new MicroblogScope();
        scope.scopeType = scopeType;
        scope.scopeName = scopeName;

        // A preset scope type and name force the circle selector closed and mark the post as
        // belonging to a circle.
        toMicroblogComposeActivity(context, "", scope, true, "", "", true);
    }

    /**
     * 跳转到微博发布Activity
     *
     * @param content 微博内容
     * @param scope   指定微博所属圈或者分组
     */
    public static void toMicroblogComposeActivity(Context context,
                                                  String content, MicroblogScope scope, String bizContextId) {
        // Delegates with an empty tag, the circle selector open and belongCircle false.
        toMicroblogComposeActivity(context, content, scope, false, "", bizContextId, false);
    }

    /**
     * 跳转到微博发布Activity
     *
     * @param content 微博内容
     * @param scope   指定微博所属圈或者分组
     */
    public static void toMicroblogComposeActivity(Context context,
                                                  String content, MicroblogScope scope, boolean forceCloseSelectCircle) {
        // Lets the caller decide whether the circle selector is force-closed; tag and biz id are
        // empty and belongCircle is false.
        toMicroblogComposeActivity(context, content, scope, forceCloseSelectCircle, "", "", false);
    }

    /**
     * 跳转到微博发布Activity
     *
     * @param content      微博内容
     * @param scope        指定微博所属圈或者分组
     * @param tagName      tag
     * @param belongCircle 是否属于圈子
     */
    @RbacCheck(
            code = "com.nd.social.weibo.createweibo_button",
            componentId = "com.nd.social.weibo"
    )
    public static void toMicroblogComposeActivity(Context context,
                                                  String content, MicroblogScope scope,
                                                  boolean forceCloseSelectCircle, String tagName, String bizId,
                                                  boolean belongCircle) {
        // A null context opens nothing; guest mode stops here after the login prompt.
        if (null == context || toastToLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, MicroblogComposeActivity.class);
        intent.putExtra("bizContextId", bizId);
        // Empty content, an empty tag or a null scope send no extra at all, so the compose page
        // sees them as absent rather than empty.
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("content", content);
        }
        if (!TextUtils.isEmpty(tagName)) {
            intent.putExtra("microblogTagName", tagName);
        }
        if (null != scope) {
            intent.putExtra("microblogScope", scope);
        }
        intent.putExtra("COMPOSE_BELONG_CIRCLE", belongCircle);
        intent.putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", forceCloseSelectCircle);

        context.startActivity(intent);
    }

    /**
     * 跳转到#话题#列表Activity
     *
     * @param tagName 话题名称
     * @param scope   指定微博所属圈或者分组
     */
    public static void toHashTagsListActivity(Context context, String tagName,
                                              MicroblogScope scope, String bizContextId) {
        // Starts from the topic-list preset ViewConfig and only overrides its bizContextId before
        // delegating.
        ViewConfig vc = ViewConfig.createTopicListConfig();
        vc.bizContextId = bizContextId;
        toHashTagsListActivity(context, tagName, scope, vc);
    }

    /**
     * 跳转到微博圈资源主页
     */
    public static void toCircleMainActivity(Context context) {
        MicroblogCircleMainActivity.launch(context);
    }

    /**
     * 跳转到#话题#列表Activity
     *
     * @param tagName    话题名称
     * @param scope      指定微博所属圈或者分组
     * @param viewConfig 话题列表的默认配置
     */
    public static void toHashTagsListActivity(Context context, String tagName,
                                              MicroblogScope scope, ViewConfig viewConfig) {
        // scope and viewConfig are optional extras; tagName is always sent, even when null.
        Intent intent = new Intent();
        intent.setClass(context, MicroblogTopicListActivity.class);
        intent.putExtra("tags_name", tagName);
        if (null != scope) {
            intent.putExtra("microblogScope", scope);
        }
        if (viewConfig != null) {
            intent.putExtra("MICROBLOGVIEW_CONFIG", viewConfig);
        }
        context.startActivity(intent);
        // The topic view event is logged each time the list page is started, with no extra event
        // data.
        EventAspect.statisticsEvent(context, "social_weibo_view_topic_microblog", null);
    }

    /**
     * 跳转到折叠话题详情页
     *
     * @param scope    指定微博所属圈或者分组
     * @param foldInfo 折叠话题信息
     */
    public static void toWeiboFoldActivity(Context context, MicroblogScope scope, MicroblogFoldInfo foldInfo) {
        // No null checks: scope and foldInfo are sent as given.
        Intent intent = new Intent();
        intent.setClass(context, MicroblogFoldActivity.class);
        intent.putExtra("microblogScope", scope);
        intent.putExtra("microblog_fold_info", foldInfo);
        context.startActivity(intent);
    }

    /**
     * 跳转到关系页
     */
    public static void toRelationShipActivity(Activity activity, int pos, long uid, int requestCode) {
        // Guests are sent to the login page instead, so the caller gets no result for requestCode
        // in guest mode.
        if (GlobalSetting.isGuestMode()) {
            handleGuestClick(activity);
        } else {
            // pos and uid are passed unchanged to the relationship page.
            Intent intent = new Intent(activity, RelationshipActivity.class);
            intent.putExtra("pos", pos);
            intent.putExtra("uid", uid);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转到选择话题页
     */
    public static void toSelectTopicActivity(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectTopicActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到隐私设置页
     */
    public static void toPrivacySettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MicroblogPrivacySettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到成员管理页
     */
    public static void toPrivacyMemberManagerActivity(Activity activity, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, MicroblogPrivacyMemberManagerActivity.class);
        intent.putExtra("param_friends_privacy_manager_type", type);
        activity.startActivity(intent);
    }


    /**
     * RequiresApi marks the O-level startForegroundService call; the needAdapt check chooses
     * between it and startService at run time.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startPostService(Context ctx, PostParam postParam, List<MicroblogScope> scopeList) {
        Intent intent = new Intent(ctx, PostTweetService.class);
        intent.putExtra("postParam", postParam);
        if (scopeList != null) {
            // The cast only succeeds when the runtime list is Serializable, such as an ArrayList;
            // other List types throw ClassCastException here.
            intent.putExtra("scopeList", (Serializable) scopeList);
        }
        // A service started with startForegroundService must call startForeground soon after
        // starting, or Android stops it and reports an error.
        if (CommonUtils.needAdapt(ctx)) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }

    /**
     * @param topicInfo 转发需要传
     * @param isResend 是否是重新发送的
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startPostService(Context ctx, PostParam postParam, List<MicroblogScope> scopeList, final MicroblogInfoExt topicInfo, boolean isResend) {
        // Same as the overload above plus the forwarded microblog when one is given, and the
        // resend flag.
        Intent intent = new Intent(ctx, PostTweetService.class);
        intent.putExtra("postParam", postParam);
        if (scopeList != null) {
            intent.putExtra("scopeList", (Serializable) scopeList);
        }
        if (topicInfo != null) {
            intent.putExtra("topicinfo", topicInfo);
        }

        // is_resend is always sent, so a first post carries false rather than no extra.
        intent.putExtra("is_resend", isResend);

        if (CommonUtils.needAdapt(ctx)) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }

    /**
     * 启动发送后台服务
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startPostService(Context ctx, PostParam postParam
            , List<MicroblogScope> scopeList, final MicroblogInfoExt topicInfo) {
        // Convenience overload for a first send: resend is false.
        startPostService(ctx, postParam, scopeList, topicInfo, false);
    }

    /**
     * 跳转到@页面
     */
    public static void startAtChooseActivityForResult(final Activity activity, final int requestCode, String bizContextId) {
        String url = WeiboComponent.PROPERTY_ON_CLICK_AT;
        if (TextUtils.isEmpty(url)) {
            if (AppFactory
                    .instance()
                    .getIApfPage()
                    .urlAvailable("cmp://com.nd.social.im/contact_choose")) {
                url = "cmp://com.nd.social.im/contact_choose";
            } else {
                url = "cmp://com.nd.social.weibo/weiboRelationPage";
            }
        } else {
            //将bizContextId作为参数附加到配置的地址上
            if (!TextUtils.isEmpty(bizContextId)) {
                if (url.contains("?")) {
                    url = url + "&bizContextId=" + bizContextId;
                } else {
                    url = url + "?bizContextId=" + bizContextId;
                }
            }
        }

        // The listener only hands the router the request code and the Activity to start from; both
        // parameters are final so the anonymous class can capture them.
        AppFactory.instance().goPageForResult(new PageUri(url),
                new ICallBackListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public int getRequestCode() {
                        return requestCode;
                    }

                    @Override
                    public Activity getActivityContext() {
                        return activity;
                    }
                });
    }

    /**
     * 跳转到选择微博圈相关的页面
     */
    public static void startCircleSelectActivityForResult(Activity activity, boolean isNeedCircle,
                                                          ArrayList<MicroblogScope> selectedScopeList, int publishType,
                                                          List<Long> users, boolean isCustomFollowGroup, boolean isCanResultNull, int requestCode) {
        // Nothing starts when activity is null or requestCode is -1, so callers must pass a real
        // request code.
        if (null != activity) {
            Intent intent = new Intent(activity, CircleSelectActivity.class);
            intent.putExtra("params_is_need_circle", isNeedCircle);
            // selectedScopeList travels as an ArrayList. users is cast to Serializable, which
            // needs a serializable runtime list, and a null users list is passed through.
            intent.putExtra("selected_scopes", selectedScopeList);
            intent.putExtra("prrams_is_custom_folloew_group", isCustomFollowGroup);
            intent.putExtra("param_permission", publishType);
            intent.putExtra("param_permission_id", (Serializable) users);
            intent.putExtra("prrams_is_can_result_null", isCanResultNull);
            if (-1 != requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * @param context 上下文环境
     * @param url     web地址
     */
    public static void toWebviewActivity(Context context, String url) {
        // Delegates with a null title; both overloads end in AfWebViewUtils.
        toWebviewActivity(context, url, null);
    }

    /**
     * @param context 上下文环境
     * @param url     web地址
     * @param title   web标题
     */
    public static void toWebviewActivity(Context context, String url, String title) {
        AfWebViewUtils.startAfWebView(context, url, title);
    }

    /**
     * 跳转到h5页面，可替换url中的宏参数
     */
    public static void toWebviewActivity(Context context, String url, String title, boolean autoReplaceParam, UrlMacroparameterUtils.UrlParamValue param) {
        // autoReplaceParam and param decide whether the url's macro parameters are replaced; null
        // is passed in the fourth argument position.
        AfWebViewUtils.startAfWebView(context, url, title, null, autoReplaceParam, param);
    }

    /**
     * 跳转到热门微博页列表页
     *
     * @param hotWbTopInfos  热门微博列表
     * @param hotType        微博热门类型
     */
    @RbacCheck(
            code = "com.nd.social.weibo_hot_weibo_button",
            componentId = "com.nd.social.weibo"
    )
    public static void toHotWeiboActivity(Context context, ArrayList<HotWbTopInfo> hotWbTopInfos, int hotType) {
        // Without the scope extras, the hot list page gets only the info list and the hot type.
        Intent intent = new Intent(context, HotWeiboActivity.class);
        intent.putExtra("hot_weibo_infos", hotWbTopInfos);
        intent.putExtra("hotType", hotType);
        context.startActivity(intent);
    }

    /**
     * 跳转到热门微博页列表页
     *
     * @param hotWbTopInfos  热门微博列表
     * @param hotType        微博热门类型
     * @param scopeType      微博所属对象类型
     * @param scopeId        微博所属对象id
     */
    public static void toHotWeiboActivity(Context context, ArrayList<HotWbTopInfo> hotWbTopInfos, int hotType,
                                          String scopeType, String scopeId) {
        // Delegates with an empty biz id.
        toHotWeiboActivity(context, hotWbTopInfos, hotType, scopeType, scopeId, "");
    }

    /**
     * 跳转到热门微博页列表页
     *
     * @param hotWbTopInfos  热门微博列表
     * @param hotType        微博热门类型
     * @param scopeType      微博所属对象类型
     * @param scopeId        微博所属对象id
     * @param bizId          业务标识
     */
    @RbacCheck(
            code = "com.nd.social.weibo_hot_weibo_button",
            componentId = "com.nd.social.weibo"
    )
    public static void toHotWeiboActivity(Context context, ArrayList<HotWbTopInfo> hotWbTopInfos, int hotType,
                                          String scopeType, String scopeId, String bizId) {
        // Unlike the three-argument variant, this one sends the scope type, scope id and biz
        // context id as well.
        Intent intent = new Intent(context, HotWeiboActivity.class);
        intent.putExtra("hot_weibo_infos", hotWbTopInfos);
        intent.putExtra("hotType", hotType);
        intent.putExtra("scope_type", scopeType);
        intent.putExtra("scope_id", scopeId);
        intent.putExtra("bizContextId", bizId);
        context.startActivity(intent);
    }

    /**
     * 跳转微博分享列表页
     */
    public static void toHistorySelectActivity(Activity activity, int requestCode, int[] listTypes,
                                               String scopeType, String scopeId, String bizContextId) {
        // listTypes is sent as an int array.
        Intent mIntent = new Intent(activity, HistorySelectActivity.class);

        mIntent.putExtra("history_select_listtypes", listTypes);
        mIntent.putExtra("scope_type", scopeType);
        mIntent.putExtra("scope_id", scopeId);
        mIntent.putExtra("bizContextId", bizContextId);
        activity.startActivityForResult(mIntent, requestCode);
        // overridePendingTransition must follow startActivityForResult directly for Android to
        // apply these enter and exit animations to this transition.
        activity.overridePendingTransition(R.anim.enter_history_select, R.anim.exit_original_history_select);
    }

    /**
     * 跳转微博分享列表页指定明细列表
     */
    public static void toMyHistoryActivity(Activity activity, int listType, int requestCode,
                                           String scopeType, String scopeId, String bizContextId) {
        Intent mIntent = new Intent(activity, MyHistoryListActivity.class);
        mIntent.putExtra("my_history_listtype", listType);
        mIntent.putExtra("scope_type", scopeType);
        mIntent.putExtra("scope_id", scopeId);
        mIntent.putExtra("bizContextId", bizContextId);
        activity.startActivityForResult(mIntent, requestCode);
        // Same animation rule as the history select page, with its own enter animation and the
        // shared exit animation.
        activity.overridePendingTransition(R.anim.enter_my_history_select
                , R.anim.exit_original_history_select);

    }

    /**
     * Opens the location search page through the router for a result, keyed by requestCode on the
     * given Activity.
     */
    public static void startSearchLocationForResult(final Activity context, final int requestCode) {
        AppFactory
                .instance()
                .goPageForResult(new PageUri("cmp://com.nd.social.lbs/SearchLocation"),
                        new ICallBackListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public int getRequestCode() {
                                return requestCode;
                            }

                            @Override
                            public Activity getActivityContext() {
                                return context;
                            }
                        });
    }

    public static void toLatLngLocationActivity(Context context, MicroblogGeographyInfo geoInfo) {
        // geoInfo and its ext info must be non-null. The name and address are encoded before they
        // go into the URL.
        String url = getUrlForToLocate(geoInfo.getLongtitude(), geoInfo.getLatitude(), geoInfo.getGeoExtInfo().getAddName(), geoInfo.getGeoExtInfo().getAddress());
        AppFactory
                .instance()
                .goPage(context, url);
    }

    private static String getUrlForToLocate(String longitude, String latitude, String place, String address) {
        StringBuilder sb = new StringBuilder();
        sb.append("cmp://com.nd.social.lbs/LatLngLocation");

        sb.append("?lbs_type=" + 2 + "&");

        sb.append("longitude=" + longitude + "&");

        sb.append("latitude=" + latitude + "&");

        sb.append("lbs_location_name=" + Uri.encode(place) + "&");

        sb.append("lbs_address_detail=" + Uri.encode(address));

        return sb.toString();
    }

    public static void toRecordVideoActivity(Activity activity, AttachInfo videoAttachInfo, int requestCode){
        // The recorder is set to 480 by 320, with a minimum duration of 3 and a maximum of 30.
        RecorderOption recordConfig = new RecorderOption(480, 320);
        recordConfig.setMaxVideoDuration(30);
        recordConfig.setMinVideoDuration(3);
        VideoInfo currVideoInfo = null;
        // An existing video attachment is passed on as the current video, with its file path and
        // duration; with a null attachment no current video is passed.
        if (videoAttachInfo != null) {
            currVideoInfo = new VideoInfo();
            currVideoInfo.setVideoFilePath(videoAttachInfo.getUri());
            currVideoInfo.setVideoDuration(videoAttachInfo.duration);
        }
        MediaRecorderFactory.toRecordVideoActivity(activity, recordConfig, currVideoInfo, requestCode);
    }

    public static void toWeiboPluginRelationGroupActivity(Activity activity) {
        try {
            // The class is looked up by name at run time, so this module compiles without it; when
            // it is missing the stack trace is printed and nothing opens.
            Class<?> clazz = Class.forName("com.nd.android.weiboplugin.star.activity.WeiboRelationshipGroupActivity");
            Intent intent = new Intent(activity, clazz);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 游客模式下的点击事件
     */
    public static void handleGuestClick(Context activity) {
        AppFactory.instance().goPage(activity, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=fasle");
    }

    /**
     * 游客模式下登陆提示
     */
    public static boolean toastToLogin(Context context) {
        // Returns true after showing the guest toast and opening the login page, which callers
        // treat as stop. For signed-in users it returns false with no side effects.
        if (GlobalSetting.isGuestMode()){
            ToastUtils.display(context, R.string.weibo_guest_login);

            WeiboActivityUtils.handleGuestClick(context);
            return true;
        }
        return false;
    }

    /**
     * 跳转至微博主页
     */
    public static void toMicroblogMainActivity(Context context,@Nullable MicroblogScope scope) {
        // A null scope sends no extra, giving the same start as the one-argument overload.
        Intent intent = new Intent(context, MicroblogMainActivity.class);
        if (scope != null) {
            intent.putExtra("microblogScope", scope);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到评论、回复更多页
     */
    public static void toCommentDetailActivity(Context context, MicroblogCommentExt commentExt, boolean isComment, String commentClickId) {
        Intent intent = new Intent(context, MicroblogCommentDetailActivity.class);
        // A null commentExt sends no commentinfo extra; is_comment and commentClickId are always
        // sent.
        if (null != commentExt) {
            intent.putExtra("commentinfo", commentExt);
        }
        intent.putExtra("is_comment", isComment);
        intent.putExtra("commentClickId", commentClickId);
        context.startActivity(intent);
    }

    /**
     * 跳转至微博主页
     */
    public static void toMicroblogMainActivity(Context context) {
        Intent intent = new Intent(context, MicroblogMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转Web微博
     */
    public static void toMicroblogOpenCmpActivity(Context context, @Nullable MicroblogScope scope, Map<String, String> params) {
        Intent intent = new Intent(context, MicroblogOpenCmpActivity.class);
        intent.putExtra("microblogScope", scope);
        intent.putExtra("PARAM_EDIT_URL", Uri.decode(params.get("edit_url")));
        // Each optional key below is copied only when present in params, using its own name as the
        // extra key, so absent keys stay absent on the page.
        String keyShowBsEntrance = "showBSEntrance";
        if (params.containsKey(keyShowBsEntrance)) {
            intent.putExtra(keyShowBsEntrance, params.get(keyShowBsEntrance));
        }
        String keyPost = "post";
        if (params.containsKey(keyPost)) {
            intent.putExtra(keyPost, params.get(keyPost));
        }
        String keyRePost = "repost";
        if (params.containsKey(keyRePost)) {
            intent.putExtra(keyRePost, params.get(keyRePost));
        }
        String keyShare = "share";
        if (params.containsKey(keyShare)) {
            intent.putExtra(keyShare, params.get(keyShare));
        }
        String keyCallpraise = "callpraise";
        if (params.containsKey(keyCallpraise)) {
            intent.putExtra(keyCallpraise, params.get(keyCallpraise));
        }
        String keyHotrank = "hotrank";
        if (params.containsKey(keyHotrank)) {
            intent.putExtra(keyHotrank, params.get(keyHotrank));
        }
        String keyBizContextId = "bizContextId";
        if (params.containsKey(keyBizContextId)) {
            intent.putExtra(keyBizContextId, params.get(keyBizContextId));
        }
        context.startActivity(intent);
    }

    /**
     * 圈子资源列表页
     */
    public static void toMicroblogCircleUserWeiboActivity(Context context, String scopeType, String title) {
        Intent intent = new Intent(context, MicroblogCircleUserWeiboListActivity.class);
        // scopeType and title are sent unchanged, with no null checks.
        intent.putExtra("scope_type", scopeType);
        intent.putExtra("param_title", title);
        context.startActivity(intent);
    }

    /**
     * 创建微博圈
     */
    public static void toMicroblogCircleCreateActivity(Context context) {
        // Starts the circle creation page with no extras.
        context.startActivity(new Intent(context, MicroblogCircleCreateActivity.class));
    }

}
