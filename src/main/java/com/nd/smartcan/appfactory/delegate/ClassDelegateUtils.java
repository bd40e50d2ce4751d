/*
 * Helpers for ClassDelegate's startup. They supply the skin operation object given to
 * AppFactoryConfig, and two reads of the app factory's JSON config that decide whether to load a
 * runtime-config provider and which class it is. Both reads go through AppFactory's JsonFactory,
 * so AppFactory must already be able to serve it when ClassDelegate calls them.
 */
package com.nd.smartcan.appfactory.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.skin.Skin;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.loader.SkinManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.DynamicSkinConfig;
import com.nd.smartcan.appfactory.businessInterface.ISkinOp;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ClassDelegate的工具类
 */

public final class ClassDelegateUtils {
    private static final String TAG = "ClassDelegateUtils";
    /**
     * Key looked up in /app/app.json by isChangeConfig.
     */
    private static final String CHANGE_CONFIG_KEY = "changeRuntimeConfig";

    public ClassDelegateUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    public static ISkinOp getSkinOp() {
        // Each call returns a new object. afterLogin reloads the skin only when the login uid
        // differs from the one AppFactory stores. With stored uid 0, a login as 1001 stores 1001
        // and reloads the skin from the custom path; a second login as 1001 just calls onSuccess.
        return new ISkinOp() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void afterLogin(long uid, Object object) {
                Log.i(TAG, "afterLogin been invoker");
                if (object != null) {
                    // Objects that are not an ILoaderListener are ignored, and no skin change or
                    // callback happens for them.
                    if (object instanceof ILoaderListener) {
                        ILoaderListener onLoaderListener = (ILoaderListener) object;
                        if (AppFactory.instance().getUid() != uid) {
                            AppFactory.instance().setUid(uid);
                            Context context = AppFactory.instance().getApplicationContext();
                            Skin.changeSkin(context, new DynamicSkinConfig(context).getCustomSkinPath(context), onLoaderListener);
                        } else {
                            onLoaderListener.onSuccess();
                        }
                    }
                }
            }

            @Override
            public String invoke(Object object) {
                // Returns null for any argument.
                return null;
            }

            @Override
            public void setAppLocale(Locale locale) {
                SkinManager.getInstance().setAppLocale(locale);
            }
        };
    }

    /**
     * 获取app.json上的配置: 是否支持运行时切换环境
     * @return 配置是否打开
     */
    public static boolean isChangeConfig() {
        boolean result = false;
        // Returns false when app.json is missing, when the key is absent or null, or when the
        // value is anything but "true" ignoring case and surrounding spaces. A non-string value
        // is compared by its string form.
        Map<String, Object> appMap = AppFactory.instance().getJsonFactory().getMapByPath("/app/app.json");
        if (appMap == null) {
            Logger.w(TAG, "app.json is null");
            return result;
        }

        if (appMap.containsKey(CHANGE_CONFIG_KEY)) {
            Object value = appMap.get(CHANGE_CONFIG_KEY);
            if (value != null) {
                // For example, " TRUE " and Boolean.TRUE both become "true" and enable the switch,
                // while "yes" or "1" leave it off.
                result = TextUtils.equals(String.valueOf(value).trim().toLowerCase(), "true");
            }
        }
        return result;
    }

    /**
     * 切环境的代理类
     * @return 代理类名，找不到时为空字符串
     */
    public static String getChangeConfigClass() {
        // The path comes from the current environment; for environment "prod" it is
        // "/prod/components/build.json". A missing list or an exception in the loop is logged and
        // gives the empty default.
        String strClassName = "";
        try{
            String curEnv = ProtocolUtils.getLocalConfig();
            List<Object> list = AppFactory.instance().getJsonFactory().getListByPath("/" + curEnv + "/components/build.json");
            for (Object obj : list) {
                if (obj == null || !(obj instanceof Map)) {
                    continue;
                }

                Map<String, Object> map = (Map<String, Object>) obj;
                if (map.containsKey("properties")) {
                    obj = map.get("properties");
                    if (obj == null || !(obj instanceof Map)) {
                        continue;
                    }
                    map = (Map<String, Object>) obj;
                } else {
                    continue;
                }

                if (map.containsKey("change_env_provider_a_class")) {
                    // The first entry whose "properties" map has the key wins, and later entries
                    // are not checked. A non-string value fails the cast, and the catch below
                    // turns that into "".
                    return (String) map.get("change_env_provider_a_class");
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }

        return strClassName;
    }

}
