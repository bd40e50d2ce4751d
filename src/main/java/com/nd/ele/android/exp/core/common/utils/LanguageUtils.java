package com.nd.ele.android.exp.core.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.nd.android.skin.loader.SkinManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;

/**
 * The exam pages' language: a context in the language the app is set to (the system's when the
 * app keeps "default").
 */
public class LanguageUtils {

    public static Context getNewContextSinceAPI24(Context context) {
        if (isAppSetLanguage() && context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = SkinManager.getInstance().getAppLocale();
            if (locale != null) {
                Resources resources = context.getResources();
                Configuration config = resources.getConfiguration();
                config.setLocale(locale);
                context = context.createConfigurationContext(config);
            }
        }
        return context;
    }

    private static boolean isAppSetLanguage() {
        String appLanguage = AppFactory.instance().getIApfApplication().getAppLanguage();
        return !"default".equals(appLanguage);
    }
}
