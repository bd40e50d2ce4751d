/*
 * Maps a language type to its translated label and icon by building Android resource names at run
 * time, and holds a lazily created singleton with a snapshot of the app's supported language
 * types. The constructor copies the supported-language JSON into languageMap once, and isSupported
 * checks only that snapshot. getDefaultDrawableId uses the configured default language's icon, or
 * the "en" icon when that language is not in the snapshot.
 */
package com.elnerel.nd.social.settingui;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ConfigUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * <h1>语言信息</h1>
 */

public class LanguageHelper {

    /**
     * Copies each key and its string value from the supported-language JSON into languageMap. A
     * null JSON leaves the map empty, so isSupported then returns false for every type.
     */
    private LanguageHelper() {
        JSONObject languages = AppFactory.instance().getAppSupportedLanguages();
        if (languages != null) {
            Iterator<String> it = languages.keys();
            while (it.hasNext()) {
                String type = it.next();
                String description = languages.optString(type);
                languageMap.put(type, description);
            }
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which happens on the first
     * getInstance call. The JVM's class initialization makes that creation happen once, even
     * across threads.
     */
    private static class InstanceHolder {
        public static final LanguageHelper INSTANCE = new LanguageHelper();

        static {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static LanguageHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Field initializers run before the constructor body, so this map already exists when the
     * constructor fills it, even though it is declared below the constructor.
     */
    private HashMap<String, String> languageMap = new HashMap<String, String>();
    private Context appContext = AppFactory.instance().getApplicationContext();

    /**
     * 获取语言translate
     *
     * @param type 语言类型
     * @return translate
     */
    public String getTranslate(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("default")) {
                return getDefaultTranslate();
            }
            try {
                // Android resource names cannot contain hyphens, so "zh-CN" becomes "zh_cn" and
                // the lookup uses setting_lang_translate_zh_cn.
                type = type.toLowerCase().replace("-", "_");
                String stringName = "setting_lang_translate_" + type;
                // getIdentifier returns 0 for an unknown name, and getString(0) throws. The catch
                // below turns that into null.
                return appContext.getResources().getString(appContext.getResources().getIdentifier(stringName, "string", appContext.getPackageName()));
            } catch (Exception e) {
                //如果从apf获取的语言包信息比实际支持的语言包多，则会找不到string资源
                return null;
            }
        }
        return null;
    }

    /**
     * 获取语言icon对应的resource Id
     *
     * @param type 语言类型
     * @return 资源Id
     */
    public int getDrawableId(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("default")) {
                return getDefaultDrawableId();
            }
            try {
                type = type.toLowerCase().replace("-", "_");
                String name = "setting_language_icon_" + type;
                // A missing icon makes getIdentifier return 0 without throwing, so callers receive
                // 0.
                return appContext.getResources().getIdentifier(name, "drawable", appContext.getPackageName());
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public String getDefaultDescription() {
        return appContext.getResources().getString(R.string.setting_lang_description_default);
    }

    public String getDefaultTranslate() {
        return appContext.getResources().getString(R.string.setting_lang_translate_default);
    }

    public int getDefaultDrawableId() {
        // Example: if the configured default is "fr" and "fr" is not a map key, the type becomes
        // "en" and the result is the id of setting_language_icon_en.
        String type = getDefaultLanguageName();
        if (!isSupported(type)) {
            type = "en";
        }
        return getDrawableId(type);
    }

    private String getDefaultLanguageName() {
        return ConfigUtils.getEnableLanguageName("default");
    }

    private boolean isSupported(String type) {
        // Null or empty types are treated as unsupported.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        return languageMap.containsKey(type);
    }
}
