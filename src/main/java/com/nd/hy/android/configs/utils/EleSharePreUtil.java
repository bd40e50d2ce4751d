package com.nd.hy.android.configs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.hy.android.configs.data.model.UcOrganizationItem;

/**
 * The configuration component's saved user choices: the role and the current project.
 */
public class EleSharePreUtil {

    private static final String PREF_NAME = "ele_configs";
    private static final String KEY_ROLE = "role";
    private static final String KEY_CURRENT_PROJECT = "current_project";

    private static EleSharePreUtil sInstance;

    private final SharedPreferences mPreferences;

    private EleSharePreUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized EleSharePreUtil getInstatce(Context context) {
        if (sInstance == null) {
            sInstance = new EleSharePreUtil(context);
        }
        return sInstance;
    }

    public String getRole() {
        return mPreferences.getString(KEY_ROLE, "");
    }

    public void saveRole(String role) {
        mPreferences.edit().putString(KEY_ROLE, role).apply();
    }

    /** The project the user chose, or null. */
    public UcOrganizationItem getCurrentProject() {
        String json = mPreferences.getString(KEY_CURRENT_PROJECT, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UcOrganizationItem.class);
    }

    public void saveCurrentProject(UcOrganizationItem item) {
        mPreferences.edit().putString(KEY_CURRENT_PROJECT, item == null ? null : new Gson().toJson(item)).apply();
    }
}
