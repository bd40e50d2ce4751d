/*
 * Saves the JS bridge allowed list as a string set in private shared preferences and reads it
 * back. Writers and readers use the same preferences file and the same key.
 */
package com.nd.smartcan.appfactory.script.webkit.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArraySet;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Set;

/**
 * js bridge 白名单存储
 */
public class JsBridgeAllowedListStorage {

    private static final String SP_NAME = "js_bridge_allowed_list";
    private static final String SP_LIST_KEY_NAME = "allowed_list";

    public JsBridgeAllowedListStorage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Replaces the whole stored set. commit writes synchronously, so the call blocks until the
     * write finishes.
     */
    public static void applyData(Context context, Set<String> data) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(SP_LIST_KEY_NAME, data);
        editor.commit();
    }

    /**
     * Returns an empty set when nothing has been stored yet.
     */
    public static Set<String> getData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getStringSet(SP_LIST_KEY_NAME, new ArraySet<String>());
    }
}
