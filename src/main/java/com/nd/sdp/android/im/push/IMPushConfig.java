package com.nd.sdp.android.im.push;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Lazily reads and caches push settings from AppFactory's config manager. The server URL, service
 * URL, port and LBS URL come from the push component's service bean, and a missing one throws
 * IllegalStateException. The app id and key come from the component config bean and fall back to
 * "" with an error log. A getter reads again whenever its cache is still empty, or the port not
 * positive, so an unconfigured value is looked up on every call.
 */
public final class IMPushConfig {
    private static final String COM_ID = "com.nd.sdp.component.im.ndpush";
    private static final String KEY_PUSH_LBS_URL = "PUSH_LBS_URL";
    private static final String KEY_PUSH_SERVER_PORT = "PUSH_SERVER_PORT";
    private static final String KEY_PUSH_SERVER_URL = "PUSH_SERVER_URL";
    private static final String KEY_PUSH_SERVICE_URL = "KEY_PUSH_SERVICE_URL";
    private static final String TAG = "IMPushConfig";
    /**
     * Static caches shared by all callers; each starts as null, or 0 for the port, and is filled
     * on first successful read.
     */
    private static String mPushAppId;
    private static String mPushAppKey;
    private static int sPort;
    private static String sPushLbsUrl;
    private static String sPushServerUrl;
    private static String sPushServiceUrl;

    public IMPushConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getPushServerUrl() {
        if (TextUtils.isEmpty(sPushServerUrl)) {
            sPushServerUrl = getPropertyFromAppFactory(KEY_PUSH_SERVER_URL);
        }
        return sPushServerUrl;
    }

    public static String getPushServiceUrl() {
        if (TextUtils.isEmpty(sPushServiceUrl)) {
            sPushServiceUrl = getPropertyFromAppFactory(KEY_PUSH_SERVICE_URL);
        }
        return sPushServiceUrl;
    }

    public static int getPort() {
        // A port of 0 or below counts as unread; e.g. the property "8080" is parsed once and
        // cached, while "abc" makes parseInt throw NumberFormatException on every call.
        if (sPort <= 0) {
            String port = getPropertyFromAppFactory(KEY_PUSH_SERVER_PORT);
            sPort = Integer.parseInt(port);
        }
        return sPort;
    }

    public static String getLbsUrl() {
        if (TextUtils.isEmpty(sPushLbsUrl)) {
            // The LBS URL is the only service-bean property treated as optional: the
            // missing-property exception is caught and "" returned, and the cache stays empty.
            try {
                sPushLbsUrl = getPropertyFromAppFactory(KEY_PUSH_LBS_URL);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return "";
            }
        }
        return sPushLbsUrl;
    }

    public static String getPushAppKey() {
        if (TextUtils.isEmpty(mPushAppKey)) {
            mPushAppKey = getConfigFromAppFactory("push_app_key");
            // the key itself is not written to the log
            Logger.d(TAG, "getPushAppKey: " + (TextUtils.isEmpty(mPushAppKey) ? "<empty>" : "<hidden>"));
        }
        return mPushAppKey;
    }

    public static String getPushAppId() {
        if (TextUtils.isEmpty(mPushAppId)) {
            mPushAppId = getConfigFromAppFactory("push_app_id");
            // The id is written to the debug log as read.
            Logger.d(TAG, "getPushAppId: " + mPushAppId);
        }
        return mPushAppId;
    }

    private static String getPropertyFromAppFactory(String propertyKey) {
        IConfigManager iConfigManger = AppFactory.instance().getConfigManager();
        if (iConfigManger != null) {
            // Reads the service bean; getConfigFromAppFactory reads the component config bean of
            // the same COM_ID instead.
            IConfigBean configBean = iConfigManger.getServiceBean(COM_ID);
            if (configBean != null) {
                String url = configBean.getProperty(propertyKey, null);
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        // Reached when the manager, the bean or the property is missing or empty.
        throw new IllegalStateException("######IMPush " + propertyKey + " property not config######");
    }

    private static String getConfigFromAppFactory(String key) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(COM_ID);
            if (configBean != null) {
                String property = configBean.getProperty(key, "");
                if (!TextUtils.isEmpty(property)) {
                    return property;
                }
            }
        }

        Logger.e(TAG, "######IMPush " + key + " property not config######");
        // Returns "" rather than null, so the callers' TextUtils.isEmpty checks cover both cases
        // and the lookup runs again on the next call.
        return "";
    }
}
