package com.nd.android.socialshare.handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.app.factory.goodquestion.R;

/**
 * The WEIXIN entry: shares through the WeChat app (com.tencent.mm) with the app id and key. The
 * WeChat share sdk is not in this build, so its app is reported not installed (as the
 * third-party sign-in does).
 */
public class UMWXHandlerEx extends UMSsoHandler {
    private final String mAppId;
    private final String mAppKey;

    public UMWXHandlerEx(Context context, String appId, String appSecret) {
        super(context);
        mAppId = appId;
        mAppKey = appSecret;
    }

    private boolean mToCircle;

    /** Shares to the moments (the circle entry) instead of a chat; set before addToSocialSDK. */
    public void setToCircle(boolean toCircle) {
        mToCircle = toCircle;
    }

    private SHARE_MEDIA media() {
        return mToCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }

    public void handleOnClick(Context context, CustomPlatform plat, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
        handleOnClick(plat, entity, listener);
    }

    @Override
    protected CustomPlatform createNewPlatform() {
        mCustomPlatform = new CustomPlatform(media().toString(), getString(mToCircle ? R.string.share_text_weixin_circle_key : R.string.share_text_weixin_key), mToCircle ? R.drawable.umeng_socialize_wxcircle : R.drawable.umeng_socialize_wechat);
        mCustomPlatform.mGrayIcon = mCustomPlatform.mIcon;
        mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity se, SocializeListeners.SnsPostListener listener) {
                handleOnClick(mCustomPlatform, se, listener);
            }
        };
        return mCustomPlatform;
    }

    @Override
    public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
        if (listener != null) {
            listener.onCancel(media());
        }
    }

    @Override
    public void handleOnClick(CustomPlatform plat, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
        if (!isClientInstalled()) {
            reportClientNotInstalled(media(), entity, listener);
        }
    }

    @Override
    public boolean shareTo() {
        return isClientInstalled();
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void sendReport(boolean success) {
    }

    @Override
    public int getRequestCode() {
        return 0;
    }

    @Override
    public boolean isClientInstalled() {
        return false;
    }
}
