package com.nd.sdp.android.module.mutual.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The study tab's per-user flags.
 */
public class SharedPreferenceUtil {

    private static final String NAME = "ele_mutual";
    private static final String KEY_INTEREST_TAG = "interest_tag_";

    private final SharedPreferences mPreferences;

    public SharedPreferenceUtil(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Remembers that the user's interest guidance was asked for. */
    public void setInterestTagFlag(String userId, boolean value) {
        mPreferences.edit().putBoolean(KEY_INTEREST_TAG + userId, value).apply();
    }

    public boolean hasSetInterestTag(String userId) {
        return mPreferences.getBoolean(KEY_INTEREST_TAG + userId, false);
    }
}
