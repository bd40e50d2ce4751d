package com.nd.android.weiboui.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * The weibo rights of the current user as the last list told them: the operation rights and whether official accounts are used. Kept in the shared preferences.
 */
public class PermissionConfigInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;


    private static final String PREFS = "weibo_permission_config";

    public String operRight;
    public boolean useOfficial;

    /** The rights saved last (empty ones when none were saved). */
    public static PermissionConfigInfo getFromSharedPreference(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        PermissionConfigInfo info = new PermissionConfigInfo();
        info.operRight = sp.getString("oper_right", null);
        info.useOfficial = sp.getBoolean("use_official", false);
        return info;
    }

    public static void saveToSharedPreference(Context context, PermissionConfigInfo info) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("oper_right", info.operRight)
                .putBoolean("use_official", info.useOfficial)
                .apply();
    }
}
