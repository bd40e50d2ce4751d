/*
 * Builds a link message that asks others to praise a microblog and forwards it through an app
 * factory event. doBussiness records its arguments and starts initMessageData. That method fills
 * the title, summary, avatar and jump URLs on an io thread, then calls doUIJob on the main thread.
 * startCallPraiseEvent serializes whatever those fields hold at that moment, so it belongs after
 * doUIJob. Requests made while a build is running are folded into one rebuild that uses the last
 * recorded microblog.
 */
package com.nd.android.weiboui.business.interaction;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.serviceExt.UserExt;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social3.org.UserInfo;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.EventAspect;
import utils.StringUtils;
import utils.wbAtUtils.WbAtView;

/**
 * 催赞( 或者叫点赞接口)
 */
@Keep
public abstract class CallPraiseInteraction {

    //跳转指定页面的连接信息
    private String mJumpCmpURL;
    /**
     * These fields are written by the build in initMessageData and read by getMessage.
     */
    private String mJumpWebURL;
    private String mImgURL;
    private String mTitle;
    private String mSummary;

    /**
     * True when no build is running; it also guards against starting a second build.
     */
    private boolean mIsMsgInitFinished = true;

    /**
     * True when a request came in while a build was running; the latest request is built next.
     */
    private boolean mHasPendingInit;

    /**
     * Runs on the main thread after a successful build that had no newer request waiting.
     */
    public abstract void doUIJob() ;

    public void startCallPraiseEvent(Context context){
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("message", getMessage());
        AppFactory.instance().triggerEvent(context, "event_ims_message_forward", mapScriptable);

    }

    /***
     * 初始化催赞消息数据
     * @param context
     */
    public void doBussiness(Context context, final MicroblogInfoExt mMicroblog, final ViewConfig viewConfig) {
        // Saved first so that a deferred rebuild and execute use the newest arguments.
        mLastContext = context;
        mLastMicroblog = mMicroblog;
        mLastViewConfig = viewConfig;
        initMessageData(mMicroblog, viewConfig);
        EventAspect.statisticsEvent(context, "social_weibo_action_callTop", null);
    }





    /**
     * 生成转发的链接消息
     * @return
     */
    private String getMessage() {
        // The result is a one-element array such as [{content_type:LINK, content:{link, link_web,
        // title, summary, image}}]; org.json drops keys whose value is null.
        JSONArray messages = new JSONArray();
        try {
            JSONObject forward = new JSONObject();
            forward.put("content_type", "LINK");
            JSONObject content = new JSONObject();
            content.put("link", mJumpCmpURL);
            content.put("link_web",mJumpWebURL);
            content.put("title", mTitle);
            content.put("summary", mSummary);
            // The image entry is added only when the avatar URL is non-empty, and it always claims
            // a 100 by 100 jpg.
            if(!TextUtils.isEmpty(mImgURL)) {
                JSONObject img = new JSONObject();
                img.put("src", mImgURL);
                img.put("width", 100);
                img.put("height", 100);
                img.put("mime", "jpg");
                content.put("image", img);
            }
            forward.put("content",content);
            messages.put(forward);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages.toString();
    }


    private void initMessageData(final MicroblogInfoExt microblogInfoExt, final  ViewConfig viewConfig){
        // A second call while a build is running is deferred; the latest microblog is built once it ends.
        if(mIsMsgInitFinished) {
            mIsMsgInitFinished = false;

            Single.create(new Single.OnSubscribe<Boolean>() {
                @Override
                public void call(SingleSubscriber<? super Boolean> singleSubscriber) {

                    // The current user's own microblog gets the mine title; otherwise the nickname
                    // from the user lookup is used, falling back to the uid, e.g. 12345 when the
                    // lookup returns null.
                    if (microblogInfoExt.getUid() == GlobalSetting.getUid()) {
                        mTitle = AppFactory.instance().getApplicationContext().getString(R.string.weibo_call_praise_title_mine);
                    } else {
                        String name = Long.toString(microblogInfoExt.getUid());
                        UserInfo userInfo = UserExt.getUserFromUc(microblogInfoExt.getUid(), false);
                        if (userInfo != null) {
                            name = UserExt.getNickName(userInfo);
                        }

                        mTitle = AppFactory.instance().getApplicationContext().getString(R.string.weibo_call_praise_title_format, name);
                    }


                    mSummary = microblogInfoExt.getContent();
                    mSummary = WbAtView.getOnlyAtContent(mSummary);

                    mImgURL = ContentServiceAvatarManager.getDisplayUri(microblogInfoExt.getUid());

                    // viewConfig must be non-null here, since its bizContextId is read for both
                    // jump URLs.
                    mJumpCmpURL = WeiboUtil.appendBizTypeAfterCmp("cmp://com.nd.social.weibo/weiboDetailPage?id=" + microblogInfoExt.getId(), viewConfig.bizContextId);

                    mJumpWebURL = WeiboComponent.PROPERTY_WEIBO_SHARE_WEBURL;
                    // The web link stays as the configured property when that property is empty;
                    // otherwise it is filled with the microblog id and biz context.
                    if (!StringUtils.isEmpty(mJumpWebURL)) {
                        mJumpWebURL = WeiboUtil.replaceParamInWebUrl(mJumpWebURL, microblogInfoExt.getId(), viewConfig.bizContextId);
                    }
                    singleSubscriber.onSuccess(true);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new SingleSubscriber<Boolean>() {
                                @Override
                                public void onSuccess(Boolean value) {
                                    // Cleared before the rebuild so the recursive call passes the
                                    // guard; a pending rebuild skips doUIJob for this now stale
                                    // result.
                                    mIsMsgInitFinished = true;
                                    if (mHasPendingInit) {
                                        mHasPendingInit = false;
                                        initMessageData(mLastMicroblog, mLastViewConfig);
                                        return;
                                    }
                                    doUIJob();
                                }

                                @Override
                                public void onError(Throwable error) {
                                    // A failed build shows nothing but still runs a pending
                                    // request.
                                    mIsMsgInitFinished = true;
                                    if (mHasPendingInit) {
                                        mHasPendingInit = false;
                                        initMessageData(mLastMicroblog, mLastViewConfig);
                                    }
                                }
                            }
                    );
        } else {
            // Only a flag is set, so several requests during one build collapse into a single
            // rebuild.
            mHasPendingInit = true;
        }
    }


    private Context mLastContext;
    private MicroblogInfoExt mLastMicroblog;
    private ViewConfig mLastViewConfig;

    /** Does the business again for the microblog it was last done for. */
    public void execute() {
        // Needs a prior doBussiness; viewConfig is not checked, and the statistics event is sent
        // again.
        if (mLastContext != null && mLastMicroblog != null) {
            doBussiness(mLastContext, mLastMicroblog, mLastViewConfig);
        }
    }
}
