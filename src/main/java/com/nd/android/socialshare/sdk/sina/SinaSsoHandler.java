package com.nd.android.socialshare.sdk.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.app.factory.goodquestion.R;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * The sina weibo entry: shares through the weibo app. The weibo share sdk is not in this build,
 * so the weibo app is reported not installed (as the third-party sign-in does).
 */
public class SinaSsoHandler extends UMSsoHandler {
    /** The share screen's request code for weibo (ShareActivity closes on its result). */
    public static final int REQUEST_CODE = 5668;

    private final WbShareHandler mWbShareHandler;

    public SinaSsoHandler(Context context) {
        super(context);
        mWbShareHandler = context instanceof Activity ? new WbShareHandler((Activity) context) : null;
    }

    public WbShareHandler getWbShareHandler() {
        return mWbShareHandler;
    }

    @Override
    protected CustomPlatform createNewPlatform() {
        mCustomPlatform = new CustomPlatform(SHARE_MEDIA.SINA.toString(), getString(R.string.share_text_sina_key), R.drawable.umeng_socialize_sina);
        mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_sina;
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
            listener.onCancel(SHARE_MEDIA.SINA);
        }
    }

    @Override
    protected void handleOnClick(CustomPlatform plat, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
        if (!isClientInstalled()) {
            reportClientNotInstalled(SHARE_MEDIA.SINA, entity, listener);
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
        return REQUEST_CODE;
    }

    @Override
    public boolean isClientInstalled() {
        return false;
    }
}
