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
 * The QZONE entry: shares through the QQ app (com.tencent.mobileqq) with the app id and key. The
 * QQ share sdk is not in this build, so its app is reported not installed (as the
 * third-party sign-in does).
 */
public class QZoneSsoHandlerEx extends UMSsoHandler {
    private final String mAppId;
    private final String mAppKey;

    public QZoneSsoHandlerEx(Context context, String appId, String appKey) {
        super(context);
        mAppId = appId;
        mAppKey = appKey;
    }

    @Override
    protected CustomPlatform createNewPlatform() {
        mCustomPlatform = new CustomPlatform(SHARE_MEDIA.QZONE.toString(), getString(R.string.share_text_qzone_key), R.drawable.umeng_socialize_qzone);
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
            listener.onCancel(SHARE_MEDIA.QZONE);
        }
    }

    @Override
    public void handleOnClick(CustomPlatform plat, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
        if (!isClientInstalled()) {
            reportClientNotInstalled(SHARE_MEDIA.QZONE, entity, listener);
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
        return 5657;
    }

    @Override
    public boolean isClientInstalled() {
        return false;
    }
}
