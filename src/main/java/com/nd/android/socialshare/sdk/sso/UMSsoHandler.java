package com.nd.android.socialshare.sdk.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.UMServiceFactory;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.app.factory.goodquestion.R;

/**
 * A share platform's handler: builds its panel entry, adds it to the share config and shares to
 * the platform's app.
 */
public abstract class UMSsoHandler {

    /** A share's status codes, as its post listeners get them. */
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR = 40000;

    protected Context mContext;
    public CustomPlatform mCustomPlatform;

    public UMSsoHandler() {
    }

    public UMSsoHandler(Context context) {
        mContext = context;
    }

    protected abstract CustomPlatform createNewPlatform();

    public abstract void authorize(Activity activity, SocializeListeners.UMAuthListener listener);

    protected abstract void handleOnClick(CustomPlatform platform, SocializeEntity entity,
                                          SocializeListeners.SnsPostListener listener);

    public abstract boolean shareTo();

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);

    protected abstract void sendReport(boolean success);

    public abstract int getRequestCode();

    public abstract boolean isClientInstalled();

    protected String getString(int resId) {
        return mContext == null ? "" : mContext.getString(resId);
    }

    /** Builds the panel entry (once) and adds it and this handler to the share config. */
    public void addToSocialSDK() {
        if (mCustomPlatform == null) {
            mCustomPlatform = createNewPlatform();
        }
        SocializeConfig config = SocializeConfig.getSocializeConfig();
        config.addCustomPlatform(mCustomPlatform);
        config.setSsoHandler(this);
    }

    /**
     * Ends a share to the platform's app when the app is not there: the share fails, its
     * listener and the session's listeners hear it.
     */
    protected void reportClientNotInstalled(SHARE_MEDIA media, SocializeEntity entity,
                                            SocializeListeners.SnsPostListener listener) {
        sendReport(false);
        ToastUtil.show(R.string.umeng_share_failed);
        if (entity != null) {
            UMServiceFactory.getUMSocialService(entity.mDescriptor).notifyComplete(media, ST_CODE_ERROR, listener);
        } else if (listener != null) {
            listener.onComplete(media, ST_CODE_ERROR, null);
        }
    }
}
