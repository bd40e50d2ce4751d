/*
 * Resolves the locale a host app asks plugins to use. The host names a provider class under the
 * PLUGIN_APPFACTORY_INFO_PROVIDER application meta-data key. That class is created by reflection,
 * and the text from its getAppLanguage is turned into a Locale, where "default" means the current
 * system locale. The single enum constant caches the provider class name after the first lookup.
 */
package com.qihoo360.replugin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Method;
import java.util.Locale;

public enum AppfactoryUtils {
    instance;

    /**
     * Provider class name read from meta-data, or null when absent; it is read once, guarded by
     * isInit.
     */
    String appFactoryClassName;
    boolean isInit = false;

    AppfactoryUtils() {
        if (false) System.out.println(ImAppFix.class);
    }

    private String getAppfactoryLan(Context mContext) {
        // isInit is set even when the lookup yields null, so a missing meta-data entry is never
        // re-read on later calls.
        if (!isInit) {
            appFactoryClassName = getAppFactoryInjectClass(mContext);
            isInit = true;
        }
        try {
            String strLanguage = "";
            if (!TextUtils.isEmpty(appFactoryClassName)) {
                Class<?> classAppFacory = null;
                Method method = null;
                try {
                    classAppFacory = Class.forName(appFactoryClassName);
                    method = classAppFacory.getMethod("getAppLanguage");
                    // The provider needs a public no-argument constructor; any failure while
                    // loading, creating or invoking it is printed and leaves the language empty.
                    Object object = classAppFacory.newInstance();
                    strLanguage = (String) method.invoke(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return strLanguage;
        } catch (Throwable e) {
            return "";
        }
    }

    /***
     * 　Get APPFactoryWrapper className
     */
    private String getAppFactoryInjectClass(Context mContext) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager
                    .GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Null when the package info, its meta-data bundle or the key is missing.
        return (null == appInfo || null == appInfo.metaData) ? null : appInfo.metaData.getString
                ("PLUGIN_APPFACTORY_INFO_PROVIDER");
    }

    public Locale getCurrentLocale(Context mContext) {
        String lan = getAppfactoryLan(mContext);
        // An empty or missing language yields null, not a fallback locale.
        return TextUtils.isEmpty(lan) ? null : getLocale(mContext, lan);
    }

    private Locale getLocale(Context mcontext, String lan) {
        if (lan.equals("default")) {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                locale = Locale.getDefault();
            }
            // For example, a system locale with language en and country US becomes "en-US", which
            // is split below.
            lan = locale.getLanguage();
            if (!TextUtils.isEmpty(locale.getCountry())) {
                lan = lan + "-" + locale.getCountry();
            }
        }
        Locale newLoc = new Locale(lan);
        // "zh-CN" becomes Locale("zh", "CN"), and parts after the second are ignored. Text without
        // a hyphen, or with an empty side such as "en-" or "-CN", keeps the one-argument locale
        // built from the whole string.
        if (lan.contains("-")) {
            String[] strs = lan.split("-");
            if (strs.length > 1) {
                String language = strs[0];
                String country = strs[1];
                if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
                    newLoc = new Locale(language, country);
                }
            }
        }
        return newLoc;
    }


}
