/*
 * Helpers for a list of microblogs and the text they display. The removal methods edit a caller's
 * list in place. The check methods classify a post as having images, local, the specific local
 * post, or normal. The content methods turn a post's status, and for reposts its rootStatus, into
 * either the text to show or a localized state message. getRootMicroblog supplies a root post
 * object, real or placeholder, for the same rendering, and postAsyncTask starts the background
 * lookups a MicroblogExtOption asks for.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weiboui.bean.MicroblogImage;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.bean.SharedLinkInfo;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.task.AsyncRequestHandler;
import com.nd.android.weiboui.task.RequestToken;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import utils.LanguageUtils;
import utils.wbAtUtils.WbAtView;

@Keep
public class UiBusinessHelper {

    public UiBusinessHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 移除对应类型的原贴
     *
     * @param microblogInfoList
     */
    public static void removeMicroblogByScopeType(List<MicroblogInfoExt> microblogInfoList, String scopeType) {
        if (microblogInfoList == null || TextUtils.isEmpty(scopeType)) {
            return;
        }
        // Walking from the end lets remove(i) run without shifting entries not yet visited, and
        // every matching post is removed. Each entry needs non-null scope type info.
        for (int i = microblogInfoList.size() - 1; i >= 0; --i) {
            MicroblogInfoExt microblog = microblogInfoList.get(i);
            MicroblogScopeTypeInfo scopeTypeInfo = microblog.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo();
            if (scopeTypeInfo.getScopeType().equals(scopeType)){
                microblogInfoList.remove(i);
            }
        }
    }

    public static void removeMicroblogById(List<MicroblogInfoExt> microblogList, String microbloId) {
        if (microblogList == null || TextUtils.isEmpty(microbloId)) {
            return;
        }
        int size = microblogList.size();

        // Only the first post with the id is removed; returning right away keeps the cached size
        // from outrunning the shortened list.
        for (int i = 0; i < size; ++i) {
            MicroblogInfoExt microblog = microblogList.get(i);
            String id = microblog.getId();
            if (id.equals(microbloId)) {
                microblogList.remove(microblog);
                return;
            }
        }
    }

    public static boolean checkHasMicroblogImage(MicroblogInfoExt microblog){
        // A null post, or a null or empty image list, means no image.
        boolean hasImage = false;
        if (microblog!=null){
            ArrayList<MicroblogImage> microblogImages = microblog.getMicroblogImages();
            if (microblogImages!=null && !microblogImages.isEmpty()){
                hasImage = true;
            }
        }
        return hasImage;
    }

    /**
     * 检查是否是本地创建的微博
     * @param microblog
     * @return
     */
    public static boolean checkIsLocalMicroblog(MicroblogInfoExt microblog){
        boolean localCreate = false;
        // A null post, or one without a positive mid, counts as local.
        if (microblog==null || microblog.getMid()<=0){
            localCreate = true;
        }
        return localCreate;
    }
    /**
     * 检查是否是本地创建的微博 && 是发贴唯一标志对应的微博
     * @param microblog
     * @return
     */
    public static boolean checkIsTargetLocalMicroblog(MicroblogInfoExt microblog, long cid){
        // Matches a local post to the one whose post parameters record the creation stamp cid.
        return checkIsLocalMicroblog(microblog) &&  microblog.getPostParam()!= null
                && microblog.getPostParam().getLocalCreateAt() == cid;
    }

    /**
     * 开启获取相关属性的线程
     *
     * @param token
     * @param microblogOption
     * @return
     */
    public static int postAsyncTask(AsyncRequestHandler mAsyncGetUserHandler, RequestToken token, MicroblogExtOption microblogOption) {
        int postCount = 0;
        // Without a handler or an option nothing is posted and 0 is returned.
        if (mAsyncGetUserHandler == null || microblogOption == null) {
            return postCount;
        }

        // The need flag short-circuits, so a request is made only when wanted, and it is counted
        // only when the handler reports that it started. For example, with users and favorites
        // wanted, requestUsers returning true and requestFavorites returning false give 1.
        if (microblogOption.needUsers() && mAsyncGetUserHandler.requestUsers(token, microblogOption)) {
            ++postCount;
        }
        if (microblogOption.needObjectCounters() && mAsyncGetUserHandler.requestObjectCounters(token, microblogOption)) {
            ++postCount;
        }
        if (microblogOption.needFavorites() && mAsyncGetUserHandler.requestFavorites(token, microblogOption)) {
            ++postCount;
        }
        if (microblogOption.needMicroblogCounters() && mAsyncGetUserHandler.requestMicroblogCounters(token, microblogOption)) {
            ++postCount;
        }

        return postCount;
    }

    /**
     *    * 校验微博是否是正常状态
     *    * @param microblog
     *    * @return
     *    * true:正常
     *    * false:非法状态
     */
    public static boolean checkIsNormalState(MicroblogInfoExt microblog) {
        // Any other status, or a null post, counts as not normal.
        return microblog != null && microblog.getStatus() == MicroblogInfoExt.MicroblogState.NORMAL.getState();
    }

    /**
     * 获得原贴的正文
     *
     * @param microblog 微博或原贴
     * @return
     */
    public static String getRootMicroblogContent(Context ctx, MicroblogInfoExt microblog, boolean isShowArticle) {
        int rootState = microblog.getRootStatus();
        String content = "";
        MicroblogInfoExt microblogRoot;
        // rootStatus 1 shows the root with its author tag, and 2 and 3 give the deleted or
        // shielded message. Any other value, such as 0, which getRootMicroblog treats as having no
        // root, returns an empty string.
        switch (rootState) {
            case 1:
                microblogRoot = microblog.getMicroblogRootExt();
                // A status of 1 with no embedded root post is reported as a data error.
                if (microblogRoot == null) {
                    content = ctx.getResources().getString(R.string.weibo_data_err);
                } else {
                    content = getNormalMicroblogContent(microblogRoot, isShowArticle, true);
                }
                break;
            case 2:
                content = ctx.getResources().getString(R.string.weibo_deleted_by_author);
                break;
            case 3:
                content = ctx.getResources().getString(R.string.weibo_shielded_by_system);
                break;
        }
        return content;
    }

    private static String getNormalMicroblogContent(MicroblogInfoExt microblog, boolean isShowArticle,
                                                    boolean isRoot) {
        MicroblogUser user = microblog.getUser();
        StringBuilder sbContent = new StringBuilder();
        // The author tag comes from WbAtView, and in Arabic the colon goes before it. In Arabic
        // the body is later inserted at index 0, so the result reads body, colon, tag, while other
        // languages get tag, colon, body.
        if (isRoot) {//非微博，则把人名放到前面
            if (user != null && user.getUid() > 0) {
                String tagString = WbAtView.getMTagString(user.getNickname(), user.getUid());
                if (LanguageUtils.isArabic()) {
                    sbContent.append(":").append(tagString);
                } else {
                    sbContent.append(tagString).append(":");
                }
            }
        }


        // Shared links take precedence over the article and the body. The article replaces the
        // body only when it is requested and non-empty.
        if (SharedLinkInfo.isShareLink(microblog)) {//共享链接
            sbContent.append(SharedLinkInfo.getInputContent(microblog));
        } else {
            if (isShowArticle && !TextUtils.isEmpty(microblog.getArticle())) {//长微博不为空，则展示长微博
                sbContent.append(microblog.getArticle());
            } else {//展示正文
                if (LanguageUtils.isArabic()) {
                    sbContent.insert(0, microblog.getContent());
                } else {
                    sbContent.append(microblog.getContent());
                }
            }
        }
        return sbContent.toString();
    }


    /**
     * 获得微博或原贴的正文
     *
     * @param microblog 微博或原贴
     * @return
     */
    public static String getMicroblogContent(Context ctx, MicroblogInfoExt microblog, boolean isShowArticle, boolean isRoot) {
        int state = microblog.getStatus();
        // The status code is mapped to a MicroblogState. Admin deletion and system shielding share
        // one message, and a state with no case returns an empty string.
        MicroblogInfoExt.MicroblogState microblogState = MicroblogInfoExt.MicroblogState.getState(state);
        String content = "";
        switch (microblogState) {
            case AUTHOR_DELETE:
                content = ctx.getResources().getString(R.string.weibo_deleted_by_author);
                break;//作者自行删除
            case ADMIN_DELETE:
            case SYSTEM_SHIELD:
                content = ctx.getResources().getString(R.string.weibo_shielded_by_system);
                break;//后台删除或屏蔽
            case CHECK_PENDING:
                content = ctx.getResources().getString(R.string.weibo_check_pending);
                break;//审核中
            case NORMAL:
                // Only normal posts show real text; isRoot decides whether the author tag is
                // prefixed.
                content = getNormalMicroblogContent(microblog, isShowArticle, isRoot);
                break;
        }
        return content;
    }

    /**
     * 过滤微博的各种状态，返回微博不可转发时的提示
     *
     * @param microblog
     * @return
     */
    public static int filterForbiddenForward(MicroblogInfoExt microblog) {
        int rootState = microblog.getRootStatus();
        int errMsgId = 0;
        // Returns 0 when forwarding is allowed. For rootStatus 0 or 1 the post's own status
        // decides, while 2 or 3 block forwarding because the root is gone, whatever the post's own
        // status.
        switch (rootState) {
            case 0:
            case 1:
                if (microblog.getStatus() == MicroblogInfoExt.MicroblogState.AUTHOR_DELETE.getState()) {
                    errMsgId = R.string.weibo_unforward_deleted_by_author;
                } else if (microblog.getStatus() == MicroblogInfoExt.MicroblogState.SYSTEM_SHIELD.getState()
                        || microblog.getStatus() == MicroblogInfoExt.MicroblogState.ADMIN_DELETE.getState()) {
                    errMsgId = R.string.weibo_unforward_shielded_by_system;
                }
                break;
            case 2:
                errMsgId = R.string.weibo_root_unforward_deleted_by_author;
                break;
            case 3:
                errMsgId = R.string.weibo_root_unforward_shielded_by_system;
                break;
        }
        return errMsgId;
    }

    /**
     * 获得原帖
     *
     * @param microblog 该微博转发的原微博或原贴
     * @return
     */
    public static MicroblogInfoExt getRootMicroblog(MicroblogInfoExt microblog) {
        MicroblogInfoExt microblogRoot = null;
        // Null is returned for a null post or for rootStatus 0.
        if (microblog == null || microblog.getRootStatus() == 0) {
            microblogRoot = null;
        } else {
            microblogRoot = microblog.getMicroblogRootExt();
            // If the root post is not embedded, a placeholder is built with only a status derived
            // from rootStatus, so getMicroblogContent can still show the matching state message.
            if (microblogRoot == null) {
                microblogRoot = new MicroblogInfoExt();
                switch (microblog.getRootStatus()) {
                    case 1:
                        microblogRoot.setStatus(MicroblogInfoExt.MicroblogState.NORMAL.getState());
                        break;
                    case 2:
                        microblogRoot.setStatus(MicroblogInfoExt.MicroblogState.AUTHOR_DELETE.getState());
                        break;//作者自行删除
                    case 3:
                        microblogRoot.setStatus(MicroblogInfoExt.MicroblogState.SYSTEM_SHIELD.getState());
                        break;//后台删除或屏蔽
                }
            }
        }
        return microblogRoot;
    }

}
