/*
 * Routes third-party login and logout requests to platform-specific handlers. Callers first
 * register an IThirdPlatformAuthFactory for each platform type string with setFactory. login then
 * looks up the factory by the param's platform type, asks it for an IThirdPlatformAuthBase handler
 * and starts authentication, reporting failures through the listener's onFail. The handler created
 * by the latest login is kept in mAuthBase and shared by logoutSync, handleIntent and
 * doActivityResult, so those reach a handler only after a login call, except that logoutSync can
 * build its own handler from a param. getInstance returns a single process-wide instance.
 */
package com.nd.uc.thirdLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.common.ThirdPlatformAuthErrCode;
import com.nd.uc.thirdLogin.common.ThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.common.ThirdPlatformOperateFlag;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 第三方平台认证处理类
 *
 */
public final class ThirdLoginManager {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              Log TAG
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String TAG = "ThirdLoginManager";


    /**
     * 单例模式
     */
    private volatile static ThirdLoginManager mManager;


    /**
     * Handler returned by the factory in the most recent login, possibly null. Each login replaces
     * it and nothing here clears it, so later calls act on the last platform used.
     */
    private IThirdPlatformAuthBase mAuthBase;

    /**
     * Factories keyed by platform type string; a later setFactory with the same key replaces the
     * earlier factory. This is a plain HashMap, so registration and lookup are not synchronized.
     */
    private HashMap<String, IThirdPlatformAuthFactory> mFactoryMap = new HashMap<String, IThirdPlatformAuthFactory>();

    public ThirdLoginManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked lazy creation: the volatile field makes the fully constructed instance
     * visible to threads that skip the lock.
     */
    public static ThirdLoginManager getInstance() {
        if (mManager == null) {
            synchronized (ThirdLoginManager.class) {
                if (mManager == null) {
                    mManager = new ThirdLoginManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Returns null when no factory is registered for the type, including for a null or empty type,
     * because setFactory never stores those keys.
     */
    public IThirdPlatformAuthFactory getFactory(String from) {
        return mFactoryMap.get(from);
    }

    /**
     * Copies the factories into a new list in HashMap iteration order, so callers can change the
     * list without touching the map; the list is empty when nothing is registered.
     */
    public List<IThirdPlatformAuthFactory> getFactorys() {
        List<IThirdPlatformAuthFactory> result = new ArrayList<IThirdPlatformAuthFactory>();
        if (mFactoryMap == null || mFactoryMap.values().isEmpty()) {
            return result;
        }

        result.addAll(mFactoryMap.values());
        return result;
    }

    /**
     * A null or empty type and a null factory are logged and ignored rather than thrown, so the
     * map never holds such entries.
     */
    public void setFactory(String thirdPlatformType, IThirdPlatformAuthFactory factory) {
        if (TextUtils.isEmpty(thirdPlatformType)) {
            Logger.e(TAG, "from thirdPlatformType is null, return!!!");
            return;
        }
        if (factory == null) {
            Logger.e(TAG, "factory is null, return!!!");
            return;
        }
        mFactoryMap.put(thirdPlatformType, factory);
        Logger.d(TAG, "who set the IThirdPlatformAuthFactory : " + thirdPlatformType);
    }

    /**
     * 第三方登录/授权
     *
     * @param activity
     * @param loginParam 第三方登录参数 {@link IThirdLoginParam}
     * @param callback   回调 {@link IThirdPlatformLoginListener}
     */
    public void login(final Activity activity, final IThirdLoginParam loginParam, final IThirdPlatformLoginListener callback) {
        try {
            // loginParam is dereferenced here. If it is null, the resulting exception falls to the
            // generic catch and is reported as CODE_APP_NOT_INSTALLED, provided callback is
            // non-null.
            IThirdPlatformAuthFactory factory = getFactory(loginParam.getPlatformType());
            if (factory == null) {
                // An unregistered platform is reported as CODE_UNSUPPORTED_PLATFORM with
                // FLAG_LOGIN and the original param.
                callback.onFail(ThirdPlatformAuthErrCode.CODE_UNSUPPORTED_PLATFORM, ThirdPlatformOperateFlag.FLAG_LOGIN, loginParam);
                return;
            }
            // The result is stored before the null check. A null handler therefore replaces the
            // previous one, after which handleIntent and doActivityResult do nothing and
            // logoutSync falls back to its param path.
            mAuthBase = factory.getThirdLoginHandler(loginParam);
            Logger.d(TAG, "ThirdPlatformAuthBase is null : " + (mAuthBase == null));
            if (null != mAuthBase) {
                mAuthBase.doAuth(activity, callback);
            }
        } catch (ErrorParamException e) {
            // The factory or handler picks the ThirdPlatformAuthErrCode value carried by the
            // exception, and it is passed to onFail unchanged.
            if (null != callback) {
                int errCode = e.getErrCode();
                callback.onFail(errCode, ThirdPlatformOperateFlag.FLAG_LOGIN, loginParam);
            }
        } catch (Exception e) {
            // Any other exception from lookup, handler creation or doAuth is reported as
            // CODE_APP_NOT_INSTALLED.
            if (null != callback) {
                callback.onFail(ThirdPlatformAuthErrCode.CODE_APP_NOT_INSTALLED, ThirdPlatformOperateFlag.FLAG_LOGIN, loginParam);
            }
        }
    }

    /**
     * With no param, this logs out only when a login has stored a handler; otherwise it logs a
     * warning and returns.
     */
    public void logoutSync(Context context) {
        logoutSync(context, null);
    }

    public void logoutSync(Context context, IThirdLoginParam loginParam) {
        if (null != mAuthBase) {
            // Logs out with the login info the current handler keeps from its own authorization.
            mAuthBase.doLogoutSync(context, mAuthBase.getLoginInfo());
        } else {
            if (loginParam == null) {
                Logger.w(TAG, "loginParam为空！登出失败！");
                return;
            }
            IThirdPlatformAuthFactory factory = getFactory(loginParam.getPlatformType());
            if (factory == null) {
                Logger.w(TAG, "无法获取到第三方登录的factory！登出失败！");
                return;
            }
            try {
                IThirdPlatformAuthBase thirdLoginHandler = factory.getThirdLoginHandler(loginParam);
                if (thirdLoginHandler == null) {
                    Logger.w(TAG, "IThirdPlatformAuthBase为空，登出失败！");
                    return;
                }
                // A freshly created handler has no prior session, so it receives an empty login
                // info built with no fields set: no user ID, token or host.
                thirdLoginHandler.doLogoutSync(context, new ThirdPlatformLoginInfo.LoginInfoBuilder().build());
                Logger.i(TAG, "第三方登出成功！");
            } catch (ErrorParamException e) {
                // Failures are only logged; nothing is thrown to the caller and no callback is
                // made.
                e.printStackTrace();
                Logger.w(TAG, "第三方登出失败！");
            }
        }


    }

    /**
     * 从{@Activity}中获取并处理用户自定义的授权参数
     *
     * @param activity
     */
    public void handleIntent(Activity activity) {
        // Does nothing until a login has stored a handler. The intent extras are always packaged
        // as a weixin platform param, whatever platform the stored handler serves.
        if (mAuthBase != null && activity != null) {
            try {
                Intent intent = activity.getIntent();
                String extraInfo = intent.getStringExtra("extra_info");
                String appKey = intent.getStringExtra("wechat_app_key_android");
                String appSecret = intent.getStringExtra("wechat_app_secret_android");
                ThirdLoginParam paramWX = new ThirdLoginParam.LoginParamBuilder()
                        .setAppKey(appKey)
                        .setAppSecret(appSecret)
                        .setPlatFormType("weixin")
                        .setExtraInfo(extraInfo)
                        .build();
                mAuthBase.handleIntent(activity, paramWX);
            } catch (Exception e) {
                // Failures such as a null intent are logged with their message and not propagated.
                Logger.e(TAG, "handleIntent:" + e.getMessage());
            }
        }
    }

    /**
     * Forwards an Activity result to the stored handler so it can finish authorization; the result
     * is ignored when no handler is set.
     */
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mAuthBase) {
            mAuthBase.authorizeCallBack(requestCode, resultCode, data);
        }

    }

}
