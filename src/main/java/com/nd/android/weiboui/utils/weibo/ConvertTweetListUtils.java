/*
 * Builds display-ready SpannableString content in place on microblog and comment ext objects,
 * using WeiboUtil.resolveAll with a ClickWeiboContentListener that carries the view config and
 * scope. The list methods loop over their items and call convertTopic or convertReply, and the
 * shorter overloads pass a null ViewConfig. convertTopic fills the post's content and, when asked,
 * builds the root post's content according to its root status. convertReply fills the comment, its
 * source description, a nickname-prefixed variant and the replied-to comment, then recurses into
 * its sub-comments. extendObjectInfo separately wraps a CmtIrtComment into a MicroblogCommentExt,
 * and the convert methods read the application Context from AppFactory, which must be ready before
 * they run.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.nd.android.cmtirt.bean.comment.CmtIrtAtInfo;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.business.serviceExt.UserExt;
import com.nd.android.weiboui.widget.weibo.ClickWeiboContentListener;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import utils.ContentUtils;
import utils.LanguageUtils;
import utils.wbAtUtils.WbRegexUtils;

/**
 * Microblog列表转成Microblog列表Ext
 */
@Keep
public class ConvertTweetListUtils {

    public ConvertTweetListUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将Microblog列表 {@link MicroblogInfo} 转成Microblog列表Ext {@link MicroblogInfoExt}
     * 
     * @param mellogs
     * @param processRootTopic
     *            是否对rootExt也解析话题
     * @param textSize
     */
    public static void convertTopicList(List<MicroblogInfoExt> mellogs, boolean processRootTopic, int textSize) {
    	// Passing null means the listeners built for these posts carry no view config.
    	convertTopicList(mellogs, processRootTopic, textSize, null);
    }
    
    /**
     * 将Microblog列表 {@link MicroblogInfo} 转成Microblog列表Ext {@link MicroblogInfoExt}
     * 
     * @param mellogs
     * @param processRootTopic
     *            是否对rootExt也解析话题
     * @param config
     *            背景设置
     */
    public static void convertTopicList(List<MicroblogInfoExt> mellogs, boolean processRootTopic, int textSize,
    		ViewConfig config) {
        // A null or empty list does nothing; each element is converted in place, and a null
        // element is skipped inside convertTopic.
        if (mellogs != null && !mellogs.isEmpty()) {
            int len = mellogs.size();
            for (int i = 0; i < len; i++) {
                convertTopic(mellogs.get(i), processRootTopic, textSize, config);
            }
        }
    }

    /**
     * 将评论列表 {@link MicroblogComment} 转成评论列表Ext {@link MicroblogCommentExt}
     * 
     * @param tweetList
     * @param processSourceTopic
     *            是否对来源也解析话题
     * @param textSize
     * @param option
     *      评论Ext相关配置
     */
    public static void convertReplyTopicList(List<MicroblogCommentExt> tweetList, boolean processSourceTopic,
        int textSize, final MicroblogExtOption option, ViewConfig config) {

    	convertReplyTopicList(tweetList, processSourceTopic, textSize, config);
    }


    /**
     *
     * 转换评论数据
     * @param commentInfo 需要转换的评论信息(CmtIrtComment类型)
     * @param option 拓展对象选项
     * @return MicroblogCommentExt
     */
    public static MicroblogCommentExt extendObjectInfo(CmtIrtComment commentInfo, MicroblogExtOption option) {

        // The option is checked before the null test, so this runs even when commentInfo is null.
        MicroblogExtProxy.checkOption(option);
        MicroblogCommentExt commentExt = null;

        if (commentInfo != null) {

            commentExt = new MicroblogCommentExt();
            commentExt.copyFromSuper(commentInfo);
            // A missing op time falls back to the current time, so the timestamp is always set; a
            // comment without an op time gets the clock time at conversion.
            Date opDate = commentExt.getOpTime() != null ? commentExt.getOpTime() : new Date();
            commentExt.setLTimestamp(opDate.getTime());

            commentExt.setUser(UserExt.getMicroblogUserByUid(commentExt.getUid()
                    , false, String.valueOf(commentExt.getUid())));

            // A new, empty counter is attached after copyFromSuper, replacing whatever counter the
            // copy left.
            commentExt.setObjectCount(new CmtIrtObjectCounter());

        }
        // Null when commentInfo was null.
        return commentExt;
    }

    /**
     * 将评论列表 {@link MicroblogComment} 转成评论列表Ext {@link MicroblogCommentExt}
     *
     * @param tweetList
     * @param processSourceTopic
     *            是否对来源也解析话题
     * @param textSize
     * @param config
     */
    public static void convertReplyTopicList(List<MicroblogCommentExt> tweetList, boolean processSourceTopic,
                                             int textSize, ViewConfig config) {
        // A null or empty list does nothing; each comment is converted in place.
        if (tweetList != null && !tweetList.isEmpty()) {
            int len = tweetList.size();
            for (int i = 0; i < len; i++) {
                convertReply(tweetList.get(i), processSourceTopic, textSize, config);
            }
        }
    }

    /**
     * 获取关联微博的微博范围
     *
     * @param microblogInfoExt
     * @return
     */
     public static MicroblogScope getMicroblogScope(MicroblogInfoExt microblogInfoExt){
         MicroblogScope microblogScope = null;
        // Only a non-empty scope type yields a scope; otherwise null is returned and the listener
        // gets no scope.
        if (microblogInfoExt != null && !TextUtils.isEmpty(microblogInfoExt.getScopeType())) {
            microblogScope = microblogInfoExt.createMicroblogScope();
        }
        return microblogScope;
    }


    /**
     * 获取关联微博的微博范围
     *
     * @param microblogCommentExt
     * @return
     */
    public static MicroblogScope getMicroblogScope(MicroblogCommentExt microblogCommentExt){
        MicroblogScope microblogScope = null;
        if (microblogCommentExt != null && !TextUtils.isEmpty(microblogCommentExt.getScopeType())) {
            // Unlike the post overload, the scope is built here by copying the type and id
            // straight from the comment.
            microblogScope = new MicroblogScope();
            microblogScope.scopeType = microblogCommentExt.getScopeType();
            microblogScope.scopeId = microblogCommentExt.getScopeId();
        }
        return microblogScope;
    }

    /**
     * 将Microblog对象 {@link MicroblogInfo} 转成Microblog对象Ext {@link MicroblogInfoExt}
     *
     * @param microblog
     * @param processRootTopic
     *            是否对rootExt也解析话题

     * @param textSize
     */
    public static void convertTopic(MicroblogInfoExt microblog, boolean processRootTopic, int textSize) {
        convertTopic(microblog, processRootTopic, textSize, null);
    }

    /**
     * 将Microblog对象 {@link MicroblogInfo} 转成Microblog对象Ext {@link MicroblogInfoExt}
     *
     * @param microblog
     * @param processRootTopic
     *            是否对rootExt也解析话题

     * @param textSize
     * @param config
     *            背景设置
     */
    public static void convertTopic(MicroblogInfoExt microblog, boolean processRootTopic, int textSize,
            ViewConfig config) {
        if (microblog != null) {
            Context ctx = AppFactory.instance().getIApfApplication().getApplicationContext();
            // This first listener also holds the post itself, for click handlers that need the
            // MicroblogInfo.
            ClickWeiboContentListener listener = new ClickWeiboContentListener();
            listener.setViewConfig(config);
            listener.setMicroblogScope(ConvertTweetListUtils.getMicroblogScope(microblog));
            /* 对需要 MicroBlogInfo 作为参数的 ClickListener ，设置 MicroBlogInfo */
            listener.setMicroblogInfo(microblog);
            // A non-positive size falls back to 30 for both size arguments of resolveAll; for
            // example textSize 0 becomes 30, and the reset value is also used for the root content
            // below.
            if (textSize <= 0) {
                textSize = 30;
            }
            SpannableString ss = null;
            String microbogContent = UiBusinessHelper.getMicroblogContent(ctx, microblog, false, false);
            ss = WeiboUtil.resolveAll(ctx, microbogContent, textSize, textSize, listener);
            microblog.setContentSS(ss);
            // rootStatus 为1时，说明转发的原博是正常状态，2 说明原博主删除，3系统屏蔽
            if (processRootTopic) {
                // The root text is fetched once before the switch, so every status case uses the
                // same string.
                String rootContent = UiBusinessHelper.getRootMicroblogContent(ctx, microblog, false);
                MicroblogInfoExt rootExt = null;
                switch (microblog.getRootStatus()) {
                    case 1:
                        // An existing root ext is reused with its fields kept; only when none
                        // exists is a new one created and marked NORMAL.
                        rootExt = microblog.getMicroblogRootExt();
                        if (rootExt == null) {
                            rootExt = new MicroblogInfoExt();
                            rootExt.setStatus(MicroblogInfoExt.MicroblogState.NORMAL.getState());
                        }
                        // A fresh listener is used because the first one holds the outer post;
                        // this one carries only the config and the root's scope.
                        listener = new ClickWeiboContentListener();
                        listener.setViewConfig(config);
                        listener.setMicroblogScope(ConvertTweetListUtils.getMicroblogScope(rootExt));
                        ss = WeiboUtil.resolveAll(ctx, rootContent, textSize, textSize, listener);
                        rootExt.setContentSS(ss);
                        break;
                    case 2:
                        // A deleted root always gets a new ext marked AUTHOR_DELETE, and its text
                        // is stored as plain spans without link parsing.
                        rootExt = new MicroblogInfoExt();
                        rootExt.setStatus(MicroblogInfoExt.MicroblogState.AUTHOR_DELETE.getState());
                        rootExt.setContentSS(new SpannableString(rootContent));
                        break;
                    case 3:
                        // A shielded root keeps any existing ext and its status; only a new ext is
                        // marked SYSTEM_SHIELD, and the text is stored unparsed.
                        rootExt = microblog.getMicroblogRootExt();
                        if (rootExt == null) {
                            rootExt = new MicroblogInfoExt();
                            rootExt.setStatus(MicroblogInfoExt.MicroblogState.SYSTEM_SHIELD.getState());
                        }
                        rootExt.setContentSS(new SpannableString(rootContent));
                        break;
                    default:
                        break;
                }
                // Runs for every status, so an unknown status writes null over any root ext
                // already on the post.
                microblog.setMicroblogRootExt(rootExt);
            }
        }
    }

    /**
     * 将评论对象 {@link MicroblogComment} 转成评论Microblog对象Ext {@link MicroblogCommentExt}
     * 
     * @param microblogComment
     * @param processSourceTopic
     *            是否对来源也解析话题
     * 
     * @param textSize
     */
    public static void convertReply(MicroblogCommentExt microblogComment, boolean processSourceTopic, int textSize) {
        convertReply(microblogComment, processSourceTopic, textSize, null);
    }

    /**
     * 将评论对象 {@link MicroblogComment} 转成评论Microblog对象Ext {@link MicroblogCommentExt}
     * 
     * @param microblogComment
     * @param processSourceTopic
     *            是否对来源也解析话题
     * 
     * @param textSize
     * @param config
     *            背景设置
     */
    public static void convertReply(MicroblogCommentExt microblogComment, boolean processSourceTopic, int textSize,
            ViewConfig config) {
        if (microblogComment != null) {
            Context ctx = AppFactory.instance().getIApfApplication().getApplicationContext();
            ClickWeiboContentListener listener = new ClickWeiboContentListener();
            listener.setViewConfig(config);
            // The comment's own scope is used for links in its content.
            listener.setMicroblogScope(ConvertTweetListUtils.getMicroblogScope(microblogComment));
            SpannableString ss = null;
            if (textSize <= 0) {
                textSize = 30;
            }
            // These content spans are replaced later if the comment passes validation.
            ss = WeiboUtil.resolveAll(ctx, microblogComment.getContent(), textSize, textSize, listener);
            microblogComment.setContentSS(ss);
            if (processSourceTopic) {
                // Starts empty so that, when the object id is missing, an empty description is
                // still resolved and stored.
                String sourceDescription = "";
                // The source listener gets a scope only when a source post is attached.
                listener = new ClickWeiboContentListener();
                listener.setViewConfig(config);

                // 1.获取来源的文字描述
                if (!TextUtils.isEmpty(microblogComment.getObjectId())) {
                    MicroblogInfoExt sourceTweet = microblogComment.getMicroblogInfoExt();
                    if (sourceTweet != null) {
                        listener.setMicroblogScope(ConvertTweetListUtils.getMicroblogScope(sourceTweet));
                        String sourceTweetContent = UiBusinessHelper.getMicroblogContent(ctx, sourceTweet, false, false);
                        // For Arabic the source text is wrapped in Unicode bidirectional control
                        // characters so it keeps its direction inside the formatted sentence.
                        if (LanguageUtils.isArabic()) {
                            sourceTweetContent = "\u200e" + sourceTweetContent + "\u202c";
                        }
                        // The source post's user must not be null here, since its nickname fills
                        // the format string.
                        sourceDescription = String.format(ctx.getResources()
                                .getString(R.string.weibo_comment_someones_weibo), sourceTweet.getUser().getNickname(),
                                sourceTweetContent);
                    } else {
                        // An object id with no attached post shows the lost-post text.
                        sourceDescription = ctx.getResources().getString(R.string.weibo_has_lost);
                    }

                } else {
                    // 日志异常情况
                    WeiboLogger.error("MsgCommentListAdapter", "异常情况：reply =" + microblogComment.toString());
                }
                // 2. 文字描述生成Spannable(处理话题/@/queti等)
                ss = WeiboUtil.resolveAll(ctx, sourceDescription, textSize, textSize, listener);
                microblogComment.setSourceToSS(ss);
            }

            // The listener variable now points to the source listener when processSourceTopic was
            // true, and to the comment's listener otherwise, so the spans below use that one.
            if (CommentValidator.isValidComment(microblogComment)) {
                StringBuilder userDesContent = new StringBuilder();
                StringBuilder desReply = new StringBuilder();

                ArrayList<CmtIrtAtInfo> atInfos = microblogComment.getAtInfos();
                if (atInfos != null && !atInfos.isEmpty()) {
                    // Only the first at-info whose way is "reply" is used; for uid 42 and name Bob
                    // it yields the reply word, then "<M 42>@Bob" and the end tag.
                    for (CmtIrtAtInfo iInfo : atInfos) {
                        if ("reply".equals(iInfo.getWay())) {
                            desReply.append(ctx.getString(R.string.weibo_replydeil))
                                    .append(String.format(Locale.US, "<M %s>@", iInfo.getUid()))
                                    .append(iInfo.getDisplayName()).append(WbRegexUtils.M_TAG_STRING_END);
                            break;
                        }
                    }
                }

                // Nickname, reply prefix, colon, content; for nickname "Ann", no reply and content
                // "hi" this gives "Ann:hi".
                userDesContent.append(microblogComment.getUser().getNickname()).append(desReply).append(":")
                        .append(microblogComment.getContent());
                StringBuilder AtDesContent = new StringBuilder();
                // The colon follows the prefix only when a reply prefix exists, so a plain comment
                // is just its content.
                AtDesContent.append(desReply).append((TextUtils.isEmpty(desReply)) ? "" : ":")
                        .append(microblogComment.getContent());

                SpannableString unValidUser = WeiboUtil.resolveAll(ctx, userDesContent.toString(), textSize, textSize,
                        listener);
                // The span covers index 0 to the nickname's length and relies on the nickname
                // being the first text of the resolved string.
                unValidUser.setSpan(new ContentUtils.URLSpanNoUnderline(ctx, microblogComment.getUser().getNickname(),
                        ContentUtils.URLSpanNoUnderline.SpanType.AT, microblogComment.getUser().getUid(), listener), 0,
                        microblogComment.getUser().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                microblogComment.setContentWithUserSS(unValidUser);

                SpannableString unValidAtUser = WeiboUtil.resolveAll(ctx, AtDesContent.toString(), textSize, textSize,
                        listener);
                // Overwrites the content spans set earlier with the reply-prefixed version.
                microblogComment.setContentSS(unValidAtUser);
            }
             
            // 评论的评论
            if (microblogComment.getObjectInfoExt() != null) {
                // The replied-to comment is parsed with the same listener chosen above.
                ss = WeiboUtil.resolveAll(ctx, microblogComment.getObjectInfoExt().getContent(), textSize, textSize,
                        listener);

                // 需要回复的内容 加上用户名前缀(nickname)
                SpannableString ssWithUser = WeiboUtil.resolveAll(ctx, microblogComment.getObjectInfoExt().getUser()
                        .getNickname()
                        + ":"
                        + microblogComment.getObjectInfoExt().getContent(), textSize, textSize, listener);
                // As for the comment itself, the span range from 0 relies on the nickname leading
                // the resolved text.
                ssWithUser.setSpan(new ContentUtils.URLSpanNoUnderline(ctx, microblogComment.getObjectInfoExt()
                        .getUser().getNickname(), ContentUtils.URLSpanNoUnderline.SpanType.AT, microblogComment
                        .getObjectInfoExt().getUser().getUid(), listener), 0, microblogComment.getObjectInfoExt()
                        .getUser().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                microblogComment.getObjectInfoExt().setContentSS(ss);
                microblogComment.getObjectInfoExt().setContentWithUserSS(ssWithUser);
            }
            // 解析子评论
            if (microblogComment.getSubCommentExt() != null && !microblogComment.getSubCommentExt().isEmpty()) {
                // Sub-comments are always converted with source parsing on and the same size and
                // config, recursing as deep as the nesting goes.
                convertReplyTopicList(microblogComment.getSubCommentExt(), true, textSize, config);
            }
        }
    }

}
