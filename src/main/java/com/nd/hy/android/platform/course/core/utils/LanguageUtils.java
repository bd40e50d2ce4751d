/*
 * Applies an app-chosen language to Android contexts and reports the active language code. When
 * the app language is set to anything other than default and the device runs Android N or later,
 * getNewContextSinceAPI24 does two things. It updates the application context's resources, and it
 * returns a new configuration context using the locale from SkinManager. Otherwise it returns the
 * given context unchanged. getLangCode prefers the app language and falls back to the system
 * language.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.nd.android.skin.loader.SkinManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ConfigUtils;

import java.util.Locale;

/**
 * Course 语言相关的工具
 */
public class LanguageUtils {

    private static final String TAG = "LanguageUtils";

    public LanguageUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * application getApplicationContext() 已经处理
     */
    public static Context getNewContextSinceAPI24(Context context) {

        if (isAppSetLanguage() && context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // A null locale from SkinManager leaves both the application context and the returned
            // context untouched.
            Locale locale = SkinManager.getInstance().getAppLocale();

            if (locale != null) {
                // The application context is updated first, so resources read through it match the
                // context returned below.
                setApplicationContextLocaleSinceAPI24(context, locale);
                Resources resources = context.getResources();
                Configuration config = resources.getConfiguration();
                config.setLocale(locale);
                context = context.createConfigurationContext(config);
            }
        }

        return context;
    }

    /**
     * This public entry reads the locale from SkinManager. The private overload repeats every
     * guard, so callers can invoke it on any API level.
     */
    public static void setApplicationContextLocaleSinceAPI24(Context base) {
        setApplicationContextLocaleSinceAPI24(base, SkinManager.getInstance().getAppLocale());
    }

    private static void setApplicationContextLocaleSinceAPI24(Context base, Locale locale) {

        if (isAppSetLanguage() && base != null && locale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = base.getApplicationContext();
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            // updateConfiguration changes the application's resources in place, so later lookups
            // through the application context see the new locale.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    private static boolean isAppSetLanguage() {
        String appLanguage = AppFactory.instance().getIApfApplication().getAppLanguage(); //"default"
        // Any value other than the literal default, including null, counts as an app-selected
        // language.
        return !"default".equals(appLanguage);
    }

    public static String getLangCode() {
        // APF配置，多语接口，优先取多语的配置
        String appLanguage = AppFactory.instance().getIApfApplication().getAppLanguage();

        String nativeLang;
        if (isAppSetLanguage()) {
            nativeLang = appLanguage;
        } else {
            // The system language is requested with the flag true; the trailing comment shows the
            // expected form, zh-cn.
            nativeLang = ConfigUtils.getCurrentSystemLanguage(true);// zh-cn
        }

        Log.d(TAG, "appLanguage=" + appLanguage + "; nativeLang=" + nativeLang);

        return nativeLang;
    }
}
