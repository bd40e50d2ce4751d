package com.nd.hy.android.elearning.paycomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the pay source of the promotion and vip views in the app's preferences, so that it
 * survives a restart.
 */
public class SourceValueFromLocCache {

    private static final String PREFS = "el_pay_component";
    private static final String KEY = "source_value_from_loc";

    private final SharedPreferences mPrefs;

    public SourceValueFromLocCache(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void updateSourceValueFromLocCache(String value) {
        mPrefs.edit().putString(KEY, value).apply();
    }

    /** The stored value; "" when none. */
    public String getSourceValueFromLocCache() {
        return mPrefs.getString(KEY, "");
    }
}
