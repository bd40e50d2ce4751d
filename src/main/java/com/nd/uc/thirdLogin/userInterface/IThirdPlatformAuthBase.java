package com.nd.uc.thirdLogin.userInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 一个第三方平台的授权处理：发起授权、处理回调、登出。
 */
public interface IThirdPlatformAuthBase {

    /** 发起授权，结果回调 listener */
    void doAuth(Activity activity, IThirdPlatformLoginListener listener);

    /** 同步登出该平台 */
    void doLogoutSync(Context context, IThirdPlatformLoginInfo loginInfo);

    /** 最近一次授权得到的登录信息 */
    IThirdPlatformLoginInfo getLoginInfo();

    /** 处理平台回到应用时带回的 Intent（如微信） */
    void handleIntent(Activity activity, IThirdLoginParam loginParam);

    /** 处理授权页面的 onActivityResult */
    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
