package com.nd.sdp.replugin.host.wrapper.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.sdp.android.plugin.capability.IAppfactoryInfoProvider;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;

/**
 * Description : Application Update Utils
 */
public class UpdateUtils {
    static String appUpdateHost;
    static String appEnviorment;
    static String injectClass = "";
    static final String releaseUpdateUrl = "http://portal-android-grey.example";

    @Deprecated
    public static String getAppfactoryHost() {
        if (!TextUtils.isEmpty(appUpdateHost)) {
            return appUpdateHost;
        } else {
            String host = releaseUpdateUrl;
            String className = getInjectClass();
            if (TextUtils.isEmpty(className )) {
                LogX.logError("TAG_REPLUGIN_WRAPPER", "PluginAppFactoryProvider not found");
            } else {
                try {
                    Class wrapperClass = Class.forName(className );
                    Object instance = wrapperClass.newInstance();
                    if (instance instanceof IAppfactoryInfoProvider) {
                        IAppfactoryInfoProvider appfactoryService = (IAppfactoryInfoProvider) instance;
                        host = appfactoryService.getUpdateHost();
                    } else {
                        LogX.logError("TAG_REPLUGIN_WRAPPER", "wrapperClass is not instance of IAppfactoryInfoProvider");
                    }
                } catch (Exception e) {
                    LogX.logError("TAG_REPLUGIN_WRAPPER", "getUpdateHost failed");
                    e.printStackTrace();
                } finally {
                    LogX.logInfo("TAG_REPLUGIN_WRAPPER", "getAppfactoryHost is " + host);
                    appUpdateHost = host;
                    // any error is swallowed and the current host returned
                    return host;
                }
            }
            return host;
        }
    }

    private static String getInjectClass() {
        String className = null;
        Context context = RepluginWrapper.Instance.getApplicationContext();
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager
                .GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "Get meta-data failed");
            e.printStackTrace();
            return className;
        }
        if (appInfo != null && appInfo.metaData != null) {
            className = appInfo.metaData.getString("PLUGIN_APPFACTORY_INFO_PROVIDER");
        } else {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "appinfo is null");
        }
        return className;
    }

    /**
     * Get current user uid
     *
     * @return current user uid, 0 if get uid failed.
     */
    public static long getCurrentUserUid() {
        long uid = 0;
        if (TextUtils.isEmpty(injectClass)) {
            injectClass = getInjectClass();
        }
        if (TextUtils.isEmpty(injectClass)) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "PluginAppFactoryProvider not found");
        } else {
            try {
                Class wrapperClass = Class.forName(injectClass);
                Object instance = wrapperClass.newInstance();
                if (instance instanceof IAppfactoryInfoProvider) {
                    IAppfactoryInfoProvider appfactoryService = (IAppfactoryInfoProvider) instance;
                    uid = appfactoryService.getCurrentUserUid();
                    LogX.logInfo("TAG_REPLUGIN_WRAPPER", "getCurrentUserUid env is " + uid);
                } else {
                    LogX.logError("TAG_REPLUGIN_WRAPPER", "wrapperClass is not instance of IAppfactoryInfoProvider");
                }
            } catch (Exception e) {
                LogX.logError("TAG_REPLUGIN_WRAPPER", "getCurrentUserUid failed");
                e.printStackTrace();
            }
        }
        return uid;
    }
}
