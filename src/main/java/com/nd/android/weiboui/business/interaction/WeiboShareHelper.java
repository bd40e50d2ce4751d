/*
 * Prepares what is shown when a microblog is shared, reports the share, and hands control back
 * through an abstract completion callback. shareMicroblog runs prepareShareData, a statistics
 * event and, when the share menu is configured and the app is not in guest mode, recordShare, all
 * on an IO thread, then calls onShareComplete on the main thread. prepareShareData fills the five
 * instance fields that share later passes to the social share screen, so share sees only the data
 * from the last completed preparation. getShareImageId picks the cover image id from
 * cipher-resolved images, video covers or plain images.
 */
package com.nd.android.weiboui.business.interaction;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogImage;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.SharedLinkInfo;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.business.ImageCipherResolver;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.ContentUtils;
import utils.EventAspect;
import utils.SocialShareUtils;
import utils.StringUtils;

public abstract class WeiboShareHelper {
    /**
     * Text, article, icon id, web URL and component URL, written by prepareShareData on a worker
     * thread and read by share.
     */
    private String shareContent;
    private String shareArticle;
    private String shareIcon;
    private String shareUrl;
    private String shareCmpUrl;

    /**
     * Called on the main thread once the share data is ready; it is not called if the background
     * step throws.
     */
    public abstract void onShareComplete();


    public WeiboShareHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads the fields set by prepareShareData, so call it after a shareMicroblog run has reached
     * onShareComplete. Content and article pass through ContentUtils.getOnlyAtContent, and the
     * business context id travels in a one-entry addition map.
     */
    public void share(Context context, ViewConfig viewConfig) {
        Map<String, Object> addition = new HashMap<>(1);
        addition.put("bizContextId", viewConfig.bizContextId);
        SocialShareUtils.startShare(StyleUtils.contextThemeWrapperToActivity(context),
                ContentUtils.getOnlyAtContent(shareContent), ContentUtils.getOnlyAtContent(shareArticle), "", shareIcon, shareUrl, shareCmpUrl, addition);

    }

    /**
     * Background work goes to the IO scheduler and the result is observed on the main thread. The
     * Single always succeeds with true unless a step throws, in which case onError receives the
     * exception and onShareComplete is skipped.
     */
    public void shareMicroblog(final Context context, final MicroblogInfoExt mMicroblog, final ViewConfig viewConfig) {
        Single.create(new Single.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                //准备分享数据
                prepareShareData(mMicroblog, viewConfig);
                //发分享埋点
                EventAspect.statisticsEvent(context, "social_weibo_action_share", null);

                // The interaction is reported only when the share menu config is on and the user
                // is not a guest. Guests still get the share data and the statistics event.
                if (BottomMenuManager.isWeiboShareBottomMenuConfig() && !GlobalSetting.isGuestMode()) {
                    recordShare(mMicroblog, viewConfig.bizContextId);
                }

                singleSubscriber.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSuccess(Boolean shared) {
                        onShareComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });

    }


    /**
     * For a shared link, text and icon come from the "share" object in the addition JSON. A
     * JSONException leaves the text empty and shareIcon unchanged. Otherwise, the microblog's own
     * content and article are used, with the icon from getShareImageId.
     */
    @WorkerThread
    private void prepareShareData(MicroblogInfoExt microblogInfoExt, ViewConfig viewConfig) {
        if (SharedLinkInfo.isShareLink(microblogInfoExt)) {
            String input_content = "";
            try {
                JSONObject shareJson = new JSONObject(microblogInfoExt.getAddition()).optJSONObject("share");
                input_content = shareJson.optString("input_content");
                shareIcon = shareJson.optString("icon");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            shareContent = input_content;
            shareArticle = input_content;
        } else {
            shareContent = microblogInfoExt.getContent();
            shareArticle = microblogInfoExt.getArticle();
            shareIcon = getShareImageId(microblogInfoExt);
        }

        // 微博web端访问地址，有配置时替换其中的参数
        shareUrl = WeiboComponent.PROPERTY_WEIBO_SHARE_WEBURL;
        // The configured web URL template gets its parameters filled with the microblog id and
        // business context. An empty template stays empty.
        if (!StringUtils.isEmpty(shareUrl)) {
            shareUrl = WeiboUtil.replaceParamInWebUrl(shareUrl, microblogInfoExt.getId(),viewConfig.bizContextId);
        }

        // 分享用的组件地址 cmp://com.nd.social.weibo/weiboDetailPage?id=微博id，并附加业务类型
        StringBuilder cmpurl = new StringBuilder();
        cmpurl.append("cmp://com.nd.social.weibo/weiboDetailPage?id=").append(microblogInfoExt.getId());
        this.shareCmpUrl = WeiboUtil.appendBizTypeAfterCmp(cmpurl.toString(), viewConfig.bizContextId);

    }


    /**
     * Returns "" when nothing is found. A JSONException from a malformed addition returns whatever
     * id was picked before the parse.
     */
    public static String getShareImageId(MicroblogInfoExt microblogInfoExt) {
        String shareImgDentryId = "";

        try {
            boolean isSecretMicroblog = !StringUtils.isEmpty(microblogInfoExt.getMicroBlogCipher());
            if (isSecretMicroblog) {
                // For encrypted microblogs, a hidden video or a missing video resolves the image
                // through ImageCipherResolver. A visible video first copies the decrypted image
                // list onto the microblog, a side effect on the passed object, then reads the
                // video cover.
                if (hasVideo(microblogInfoExt)) {
                    if (AttachInfo.isVideoHidden(microblogInfoExt)) {
                        shareImgDentryId = (getSecretShareImageId(microblogInfoExt));
                    } else {
                        microblogInfoExt.setImage(microblogInfoExt.getDecriptedCipher().getImageList());
                        String imageid = getVideoImageId(microblogInfoExt);
                        // getVideoImageId may return null or "". The result is used only when
                        // non-empty, otherwise it stays "".
                        if (!TextUtils.isEmpty(imageid)) {
                            shareImgDentryId = (imageid);
                        }
                    }
                } else {
                    shareImgDentryId = getSecretShareImageId(microblogInfoExt);
                }
            } else {
                if (microblogInfoExt.getMicroblogImages() != null
                        && microblogInfoExt.getMicroblogImages().size() > 0) {
                    shareImgDentryId = microblogInfoExt.getMicroblogImages().get(0)
                            .getId();
                }
                // 附加信息中的视频封面或图片会覆盖上面取到的图片
                JSONObject jsonObj = new JSONObject(microblogInfoExt.getAddition() == null ? "{}" : microblogInfoExt.getAddition());
                // A "video" key wins even if its image is missing. Then the first microblog image
                // id survives, and an image without "imageid" gives "". Without video, an image
                // string "a1,b2" yields "a1".
                if (jsonObj.has("video")) {
                    JSONObject video = jsonObj.optJSONObject("video");
                    if (video != null) {
                        JSONObject image = video.optJSONObject("image");
                        if (image != null) {
                            shareImgDentryId = image.optString("imageid");
                        }
                    }
                } else if (!TextUtils.isEmpty(microblogInfoExt.getImage())) {
                    String[] array = microblogInfoExt.getImage().split(",");
                    if (array.length != 0) {
                        shareImgDentryId = array[0];
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return shareImgDentryId;
    }

    /**
     * 获取微博视频封面，没有时取第一张有id的图片
     */

    private static String getVideoImageId(MicroblogInfoExt microblog) {
        // Reads video.image.imageid from the addition JSON only when a video id is set. Without
        // it, falls back to the first MicroblogImage with a non-empty id. A null microblog or no
        // match returns null.
        if (microblog != null) {
            String vedioId = microblog.getVideoId();
            if (!TextUtils.isEmpty(vedioId)) {
                JSONObject json = null;
                if (microblog.getAddition() != null) {
                    try {
                        json = new JSONObject(microblog.getAddition());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json != null && json.has("video")) {
                    JSONObject vedioJson = json.optJSONObject("video");
                    if (vedioJson != null) {
                        JSONObject jsonObject = vedioJson.optJSONObject("image");
                        if (jsonObject != null) {
                            return jsonObject.optString("imageid");
                        }
                    }
                }
            }
            if (microblog.getMicroblogImages() != null) {
                for (MicroblogImage image : microblog.getMicroblogImages()) {
                    if (!TextUtils.isEmpty(image.getId())) {
                        return image.getId();
                    }
                }
            }
        }
        return null;
    }

    /**
     * microblogInfo 里面是否有video
     */
    private static boolean hasVideo(MicroblogInfoExt microblogInfo) {
        // A video exists exactly when the video id is non-empty.
        return StringUtils.isEmpty(microblogInfo.getVideoId()) ? false : true;
    }


    private static String getSecretShareImageId(MicroblogInfoExt microblog) {
        return ImageCipherResolver.getInstance().findMatchingImage(microblog);

    }

    /**
     * The local shared counter is incremented before the report, so it stays incremented even when
     * shareObject fails with a DaoException, which is only logged. Scope, org and virtual org ids
     * are attached so the service can file the share.
     */
    @WorkerThread
    private void recordShare(MicroblogInfoExt mMicroblogInfo, String bizId) {

        mMicroblogInfo.getObjectCount().setShared(mMicroblogInfo.getObjectCount().getShared() + 1);
        MicroblogScope scope = mMicroblogInfo.createMicroblogScope();
        //上报分享互动
        CmtIrtPostInterAction interAction = new CmtIrtPostInterAction();
        interAction.setObjectId(mMicroblogInfo.getId());
        interAction.setObjectUid(mMicroblogInfo.getUid());
        interAction.setScopeType(scope.scopeType);
        interAction.setScopeId(scope.scopeId);
        interAction.setBizType("MICROBLOG");
        interAction.setObjectType("OBJECT");

        long orgId = GlobalSetting.getVirtualOrgId();
        long virtualOrgId = GlobalSetting.getVirtualVOrgId();
        try {
            CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().shareObject(interAction, orgId, virtualOrgId, bizId);
        } catch (DaoException e) {
            e.printStackTrace();
        }
    }

}
