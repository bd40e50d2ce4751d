package com.nd.sdp.android.module.mutual.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers, per user, that the interest tags were asked for once. */
public class SharedPreferenceUtil {

    private static final String NAME = "ele_mutual";
    private static final String KEY_INTEREST_TAG = "interest_tag_";

    private final SharedPreferences mPreferences;

    public SharedPreferenceUtil(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean hasSetInterestTag(String userId) {
        return mPreferences.getBoolean(KEY_INTEREST_TAG + userId, false);
    }

    public void setInterestTagFlag(String userId, boolean set) {
        mPreferences.edit().putBoolean(KEY_INTEREST_TAG + userId, set).apply();
    }
}
