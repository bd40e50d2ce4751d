package com.nd.android.socialshare.sdk.facebook;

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
 * The messenger entry of the share panel. As for twitter, the share itself goes out as an app event
 * (the ShareBox sets the entry's click), so the handler has no sign-on or share of its own.
 */
public class FbMessageSsoHandler extends UMSsoHandler {

    public FbMessageSsoHandler(Context context) {
        super(context);
    }

    @Override
    protected CustomPlatform createNewPlatform() {
        mCustomPlatform = new CustomPlatform(SHARE_MEDIA.FACEBOOK_MESSAGER.toString(), getString(R.string.share_text_messenger_key), R.drawable.umeng_socialize_messenger);
        mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_messenger;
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
    }

    @Override
    protected void handleOnClick(CustomPlatform plat, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
    }

    @Override
    public boolean shareTo() {
        return false;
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
