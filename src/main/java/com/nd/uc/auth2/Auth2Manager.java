/*
 * Singleton entry point for second-factor authentication. init stores one Auth2Configuration. auth
 * and updateAuth look up the I2Authentication registered for a type code in that configuration and
 * delegate to it. When no authenticator is registered, they log an error and report failure with
 * null. getAppId and getBaseUrl read from the stored configuration; the deprecated setters do
 * nothing, so those values come only from the Builder.
 */
package com.nd.uc.auth2;

import android.app.Activity;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The type Auth2SDK.<br>
 *     使用二次验证sdk的入口，对外提供init和auth方法
 */
public final class Auth2Manager {
    /**
     * 二次验证类型：密码验证
     */
    public static final int AUTH2_PASSWORD = 1;
    /**
     * The argument is ignored; the app id can only be set through
     * Auth2Configuration.Builder.appId.
     */
    @Deprecated
    public void setAppId(String appId) {
    }

    /**
     * Requires init first; before that, configuration is null and this throws
     * NullPointerException.
     */
    public String getAppId() {
        return configuration.mAppId;
    }

    @Deprecated
    public void setBaseUrl(String baseUrl) {
    }

    /**
     * Null when the Builder was given no non-empty base URL.
     */
    public String getBaseUrl() {
        return configuration.mBaseUrl;
    }

    /**
     * 二次验证SDK
     */
    private static Auth2Manager ourInstance = new Auth2Manager();

    private static final String TAG = "Auth2Manager";
    private static final String ERROR_NOT_INIT = "Auth2Sdk使用前必须初始化";
    private static final String ERROR_INIT_CONFIG_WITH_NULL = "Auth2Manager configuration can not be initialized with null";
    private static final String WARNING_RE_INIT_CONFIG = "不允许二次初始化";
    /**
     * 初始化配置
     */
    private Auth2Configuration configuration;

    /**
     * Get the instance
     *
     * @return the auth 2 sdk
     */
    public static Auth2Manager getInstance() {
        // ourInstance is created during class initialization, so the same instance is returned on
        // every call.
        if (ourInstance == null) {
            synchronized (Auth2Manager.class) {
                if (ourInstance == null) {
                    ourInstance = new Auth2Manager();
                }
            }
        }
        return ourInstance;
    }

    private Auth2Manager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * SparseArray.get returns null for a type that was never registered; this requires init to
     * have run.
     */
    private I2Authentication getI2Authentication(int auth2Type) {
        return configuration.authenticationMap.get(auth2Type);
    }

    /**
     * Init SDK，please init before using this SDK
     *
     * @param configuration the params of initialized.
     */
    public synchronized void init(Auth2Configuration configuration) {
        // A null argument is rejected at once rather than being stored and failing later on
        // lookup.
        if (configuration == null) {
            throw new IllegalArgumentException(ERROR_INIT_CONFIG_WITH_NULL);
        }
        // The first configuration wins; later calls only log a warning and leave it unchanged. The
        // synchronized modifier keeps two concurrent first calls from both storing one.
        if (this.configuration == null) {
            Logger.w(TAG, "Auth2Sdk初始化");
            this.configuration = configuration;
        } else {
            Logger.w(TAG, WARNING_RE_INIT_CONFIG);
        }
    }

    /**
     * Throws IllegalStateException with the not-initialized message when init has not run.
     */
    private void checkConfiguration() {
        if (configuration == null) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }


    /**
     * Auth 2
     *
     * @param activity the activity
     * @param auth2Type    the auth 2 type
     * @param callback  the callback  @see {@link IAuthCallback}
     */
    public void auth(Activity activity, int auth2Type, final String sessionId, final String ticket, final IAuthCallback callback){
        // An unknown type code, such as 2 when only AUTH2_PASSWORD is registered, takes the else
        // branch.
        I2Authentication i2Authentication = getI2Authentication(auth2Type);
        if (i2Authentication != null) {
            i2Authentication.auth(activity, sessionId, ticket, callback);
        }else{
            Logger.e(TAG, "找不到二次验证类型：" + auth2Type);
            if (callback != null) {
                // Failure is reported with null because there is no error object here, so onFailed
                // implementations must accept null.
                callback.onFailed(null);
            }
        }
    }
    /**
     * Same lookup and fallback as auth, but delegates to updateAuth and reports through
     * IUpdateAuthCallback.
     */
    public void updateAuth(Activity activity, int auth2Type, final String sessionId, final String ticket,final IUpdateAuthCallback iUpdateAuthCallback){
        I2Authentication i2Authentication = getI2Authentication(auth2Type);
        if (i2Authentication != null) {
            i2Authentication.updateAuth(activity, sessionId, ticket, iUpdateAuthCallback);
        }else{
            Logger.e(TAG, "找不到二次验证类型：" + auth2Type);
            if (iUpdateAuthCallback != null) {
                iUpdateAuthCallback.onFailed(null);
            }
        }

    }

}
