package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.ComponentEntryMgr;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the component list and language settings out of the app's configuration.
 */
public final class ConfigUtils {
    private static final String TAG = "ConfigUtils";
    private static final String APP_JSON = "/app/app.json";

    private ConfigUtils() {
    }

    /**
     * The components of the app for a language: the language's components/build.json when the
     * app has one, otherwise every component of app/components.json with its Android class and no
     * events, providers or properties.
     *
     * @return the entries, empty when the configuration lists none
     */
    public static List<ComponentEntry> getComponentEntries(String language) {
        List<ComponentEntry> entries = ComponentEntryMgr.instance().getComponentEntryList(language);
        if (entries != null && !entries.isEmpty()) {
            return entries;
        }
        Logger.i(TAG, "no build.json for " + language + ", components come from app/components.json");
        entries = new ArrayList<>();
        List<Object> components = AppFactory.instance().getJsonFactory().getListByPath("/app/components.json");
        if (components == null) {
            Logger.w(TAG, "app/components.json not found");
            return entries;
        }
        for (Object item : components) {
            if (!(item instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            EasyMapVisitor visitor = new EasyMapVisitor((Map<String, Object>) item);
            String namespace = visitor.begin().path("component").path("namespace").getString();
            String name = visitor.begin().path("component").path("name").getString();
            if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(name)) {
                continue;
            }
            String className = visitor.begin().path("native-android").path("class").getString();
            entries.add(new ComponentEntry(namespace, name, className == null ? "" : className,
                    null, null, null, 0));
        }
        return entries;
    }

    /**
     * @return false for an empty handler and for one that only iOS handles ("ios://...")
     */
    public static boolean isSupportAndroidHandlerEvent(String handler) {
        return !TextUtils.isEmpty(handler) && !handler.startsWith(HandlerEventInfo.IOS_PRE);
    }

    /**
     * The configured language for a language code: the code itself when it is enabled in
     * app.json, otherwise its entry in language_default ("default", "zh", ...), otherwise the
     * first enabled language.
     */
    public static String getEnableLanguageName(String language) {
        IJsonFactory factory = AppFactory.instance().getJsonFactory();
        Map<String, Object> app = factory == null ? null : factory.getMapByPath(APP_JSON);
        if (app == null) {
            return language;
        }
        List<?> enabled = app.get("language_enable") instanceof List ? (List<?>) app.get("language_enable") : null;
        if (enabled == null || enabled.isEmpty()) {
            return language;
        }
        if (language != null && enabled.contains(language)) {
            return language;
        }
        Object defaults = app.get("language_default");
        if (defaults instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) defaults;
            Object value = language == null ? null : map.get(language);
            if (value == null && language != null && language.contains("-")) {
                value = map.get(language.substring(0, language.indexOf('-')));
            }
            if (value == null) {
                value = map.get("default");
            }
            if (value != null && enabled.contains(String.valueOf(value))) {
                return String.valueOf(value);
            }
        }
        return String.valueOf(enabled.get(0));
    }

    /**
     * The device's language as "language-country" ("zh-CN"), or the language alone when the
     * locale has no country; lower case ("zh-cn") when asked.
     */
    public static String getCurrentSystemLanguage(boolean lowerCase) {
        Locale locale = Locale.getDefault();
        String language = TextUtils.isEmpty(locale.getCountry())
                ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
        return lowerCase ? language.toLowerCase(Locale.ENGLISH) : language;
    }

    /**
     * @return true when the app is not built debuggable
     */
    public static boolean isRelease(Context context) {
        return context == null
                || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * Sets the locale of the context's resources to a language such as "zh-CN" or "en".
     */
    @SuppressWarnings("deprecation")
    public static void updateResConfig(Context context, String language) {
        if (context == null || TextUtils.isEmpty(language)) {
            return;
        }
        String[] parts = language.split("[-_]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
