package com.nd.sdp.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.common.ThirdPlatformAuthErrCode;
import com.nd.uc.thirdLogin.common.ThirdPlatformOperateFlag;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

/**
 * A third-party sign-in platform (its name, logo and the platform's app) as the third-party login
 * components register it with {@link com.nd.uc.thirdLogin.ThirdLoginManager}. Signing in goes
 * through the platform's app: without it on the device the sign-in fails as not installed; the
 * platforms' sign-in SDKs are not in this build, so with the app present it fails as the
 * platform's app error.
 */
class ThirdPlatformAuth implements IThirdPlatformAuthFactory, IThirdPlatformAuthBase {

    private final String mPlatform;
    private final String mAppPackage;
    private final int mTextId;
    private final int mLogoId;
    private final int mAppErrorCode;
    private IThirdLoginParam mParam;

    ThirdPlatformAuth(String platform, String appPackage, int textId, int logoId, int appErrorCode) {
        mPlatform = platform;
        mAppPackage = appPackage;
        mTextId = textId;
        mLogoId = logoId;
        mAppErrorCode = appErrorCode;
    }

    @Override
    public IThirdPlatformAuthBase getThirdLoginHandler(IThirdLoginParam loginParam) {
        mParam = loginParam;
        return this;
    }

    @Override
    public int getTextId() {
        return mTextId;
    }

    @Override
    public int getLogoId() {
        return mLogoId;
    }

    @Override
    public String getPlatform() {
        return mPlatform;
    }

    @Override
    public void doAuth(Activity activity, IThirdPlatformLoginListener listener) {
        if (listener == null) {
            return;
        }
        if (activity == null) {
            listener.onFail(ThirdPlatformAuthErrCode.CODE_INVALID_ACTIVITY, ThirdPlatformOperateFlag.FLAG_LOGIN, mParam);
            return;
        }
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo(mAppPackage, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        listener.onFail(installed ? mAppErrorCode : ThirdPlatformAuthErrCode.CODE_APP_NOT_INSTALLED,
                ThirdPlatformOperateFlag.FLAG_LOGIN, mParam);
    }

    @Override
    public void doLogoutSync(Context context, IThirdPlatformLoginInfo loginInfo) {
        // nothing signed in
    }

    @Override
    public IThirdPlatformLoginInfo getLoginInfo() {
        return null;
    }

    @Override
    public void handleIntent(Activity activity, IThirdLoginParam loginParam) {
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
