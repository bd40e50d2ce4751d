package com.elnerel.nd.social.settingui;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * The current user's settings switches as the settings component keeps them (one shared
 * preferences file per user).
 */
public final class UserConfigManager {
    private static final UserConfigManager INSTANCE = new UserConfigManager();
    private static final String PREFS_PREFIX = "appsetting_user_config_";

    private UserConfigManager() {
    }

    public static UserConfigManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AppFactory.instance().getApplicationContext();
        return context.getSharedPreferences(PREFS_PREFIX + AppFactory.instance().getUid(),
                Context.MODE_PRIVATE);
    }

    /**
     * @return the user's settings, name to value
     */
    public MapScriptable queryUserConfig() {
        MapScriptable result = new MapScriptable();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Reads the user's settings again after a change and returns them.
     */
    public MapScriptable changeUserConfig() {
        return queryUserConfig();
    }
}
