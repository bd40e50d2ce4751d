/*
 * Serves a component's language file to script code. getLanguage takes the app's current language,
 * finds the component named in the call context, and asks getMatchLanguagePath for a file that
 * exists. The lookup falls back from the exact language to others in the same configured language
 * group, then to the environment's default language, then to the file for the name "default".
 * readLanguage loads the chosen file as UTF-8 from assets or from the file system, depending on
 * the component's location. Online components get no content, which the caller reports as a
 * failure.
 */
package com.nd.smartcan.appfactory.script.react.jssdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class Language implements IJsModule {

    /**
     * Used when the app's language cannot be resolved.
     */
    private static final String DEFAULT_LANG_TYPE = "zh-CN";
    /**
     * Serves both as the key read from the "language_default" environment map and as the language
     * name of the last-resort file.
     */
    private static final String DEFAULT_TYPE = "default";

    public Language() {
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "lang";
    }

    @JsMethod(sync = false)
    public void getLanguage(NativeContext context, JSONObject param) {
        // 获取语言类型
        String langType = ConfigUtils.getEnableLanguageName(AppFactory.instance().getAppLanguageType());
        if (TextUtils.isEmpty(langType)) {
            Logger.w(getClass(), "Could not get language type, use default zh-cn");
            langType = DEFAULT_LANG_TYPE;
        }

        // The component is looked up under "component_id"; if none is found, the call fails.
        String componentId = (String) context.getValue("component_id");
        // 获取 component
        LightComponent baseComponent = LightAppFactory.getInstance().getLightComponentList().getItem(componentId, 1);
        if (baseComponent == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "failed to get component, componentId: " + componentId));
            return;
        }
        // 获取匹配的语言类型对应的文件路径
        String langFilePath = getMatchLanguagePath(context.getContext(), langType, baseComponent);
        try {
            // 读取文件内容
            String langStr = readLanguage(context.getContext(), langFilePath, baseComponent.getLocation());

            if (TextUtils.isEmpty(langStr)) {
                context.fail(ProtocolUtils.getErrorMessage(false, "failed to get language file content, componentId: "
                        + componentId + ", Location: " + baseComponent.getLocation()));
            } else {
                context.success(langStr);
            }
        } catch (IOException e) {
            Logger.e(Language.class, "getLanguage error: " + e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, "error read language file"));
        }
    }

    /**
     * 获取匹配的语言文件路径
     */
    public String getMatchLanguagePath(Context context, String langType, LightComponent baseComponent) {
        String langFilePath = null;
        // 获取本机所支持的语言的文件路径
        langFilePath = getLocalLanguagePath(context, baseComponent, langType);
        if (langFilePath != null) {
            return langFilePath;
        }
        // 表明当前语言不存在, 获取语言组
        List<List<String>> languageGroup = null;
        Object environmentObj = AppFactory.instance().getEnvironmentObject("language_group");
        if (environmentObj instanceof List) {
            languageGroup = (List<List<String>>) environmentObj;
        }
        if (languageGroup == null) {
            Logger.w(getClass(), "failed to get languages group");
            return langFilePath;
        }
        // 在语言组中查找与 langType 相同的组
        for (List<String> languages : languageGroup) {
            if (languages.contains(langType)) {
                // 查找在 langType 相同的组内是否有本机所支持的语言的文件路径
                for (String sameLangType : languages) {
                    langFilePath = getLocalLanguagePath(context, baseComponent, sameLangType);
                    if (langFilePath != null) {
                        Logger.i(getClass(), "find matched language in language_group");
                        return langFilePath;
                    }
                }
            }
        }
        // 表明同一语言组内仍然找不到匹配的语言文件, 使用环境变量中配置的默认语言
        String defaultLangType = null;
        Object environmentObjDefault = AppFactory.instance().getEnvironmentObject("language_default");
        if (environmentObjDefault instanceof Map) {
            // The map is cast without checks; a non-string value under "default" counts as no
            // default being set.
            Map<String, String> defaultLangs = (Map<String, String>) environmentObjDefault;
            Object defaultLangTypeObj = defaultLangs.get(DEFAULT_TYPE);
            if (defaultLangTypeObj instanceof String) {
                defaultLangType = (String) defaultLangTypeObj;
            }
        }
        if (defaultLangType == null) {
            Logger.w(getClass(), "failed to get default language");
            return langFilePath;
        }
        // 获取默认语言对应的文件路径
        langFilePath = getLocalLanguagePath(context, baseComponent, defaultLangType);
        if (langFilePath != null) {
            return langFilePath;
        }
        // 表明默认语言也不存在, 则返回零语言文件
        return getLocalLanguagePath(context, baseComponent, DEFAULT_TYPE);
    }

    /**
     * 获取本机所支持的语言的文件路径, 如果文件不存在返回 null
     */
    private String getLocalLanguagePath(Context context, LightComponent baseComponent, String langType) {
        // The existence check is told whether the component's location is ASSET, matching how
        // readLanguage later opens the same path.
        String langFilePath = Path.getLanguagePath(context, baseComponent, langType);
        if (langFilePath == null) {
            return null;
        }
        if (Path.isFileExists(context, langFilePath, baseComponent.getLocation() ==
                LightComponent.Location.ASSET)) {
            return langFilePath;
        }
        return null;
    }

    /**
     * 读取语言文件内容
     */
    private String readLanguage(Context context, String langFilePath, LightComponent.Location location)
            throws IOException {
        String langStr = null;
        if (TextUtils.isEmpty(langFilePath)) {
            return langStr;
        }

        // A null location is not treated as online and falls through to reading from the file
        // system.
        if (location != null && location == LightComponent.Location.ONLINE) {
            // 不读取在线时的语言
            return langStr;
        }

        InputStream is;
        // ASSET paths are opened through the AssetManager and are therefore relative to the app's
        // assets; any other location is opened as a file system path.
        if (location == LightComponent.Location.ASSET) {
            is = context.getAssets().open(langFilePath);
        } else {
            is = new FileInputStream(langFilePath);
        }
        // The stream is read fully and then closed.
        try {
            if (is != null) {
                langStr = IOUtils.toString(is, Charset.forName("UTF-8"));
            }
        } finally {
            IOUtils.closeQuietly(is);
        }
        return langStr;
    }

}
