/*
 * Reads the settings the lecture module needs from the app-factory platform: the H5 host from this
 * component's service config, the current user's UC key, the app id from /app/app.json, and the UI
 * language. Every member is static. The app id is cached after its first non-empty read, while the
 * language is recomputed on each call.
 */
package nd.sdp.elearning.lecture.api.service;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.Locale;
import java.util.Map;

import nd.sdp.elearning.lecture.LectureComponent;

public class AppConfig {

    /**
     * This property is looked up in the component's service bean, and a built-in default host is
     * used when the bean lacks it.
     */
    private static final String LECTUREH5_SERVICE_HOST_KEY = "lectureH5_url";

    private static volatile String appId;
    private static volatile String appLang;

    public AppConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns "" when the config manager or the service bean is missing. The default host applies
     * only when the bean exists but has no such property.
     */
    public static String getH5Host() {
        String value = "";
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(LectureComponent.getInstance().getId());
            if (configBean != null) {
                value = configBean.getProperty(LECTUREH5_SERVICE_HOST_KEY, "https://lecturer-webapp.example");
            }
        }

        return value;
    }

    /**
     * URI-encodes the current user's UC key. Returns "" when nobody is signed in or when
     * generateUCKey returns null. generateUCKey is called twice: once for the test and once for
     * the value.
     */
    public static String getUcKey() {
        String sUcKey = "";

        ICurrentUser mCurrentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        if (mCurrentUser != null && mCurrentUser.generateUCKey() != null) {
            sUcKey = ProtocolUtils.UriEncode(mCurrentUser.generateUCKey());
        }

        return sUcKey;
    }


    /**
     * This is synchronized so that concurrent first calls do not both parse the JSON. Once appId
     * is non-empty, later calls return it without reading the file.
     */
    public static synchronized String getAppId() {

        if (TextUtils.isEmpty(appId)) {
            IJsonFactory factory = AppFactory.instance().getJsonFactory();
            if (factory != null) {
                Map<String, Object> map = factory.getMapByPath("/app/app.json");

                if (map != null && map.get("appid") != null) {
                    // String.valueOf turns any value type into text; a missing key leaves the
                    // app id unset and gives "".
                    appId = String.valueOf(map.get("appid"));
                }
            }
        }

        return appId == null ? "" : appId;
    }

    /**
     * Overwrites appLang from the app context on every call, so a locale change shows up on the
     * next call.
     */
    public static synchronized String getAppLang() {
        appLang = getCurrentLanguage(AppContextUtils.getContext());
        return appLang;
    }

    /**
     * Falls back to the language of Locale.CHINA, "zh", when the context is null or its locale
     * reports an empty language.
     */
    public static String getCurrentLanguage(Context context) {
        String mCurrentLang = "";

        if (context != null) {
            mCurrentLang = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(mCurrentLang)) {
                return mCurrentLang;
            }
        }

        mCurrentLang = Locale.CHINA.getLanguage();

        return mCurrentLang;
    }
}
