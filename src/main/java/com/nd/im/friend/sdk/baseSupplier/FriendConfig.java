package com.nd.im.friend.sdk.baseSupplier;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.im.friend.sdk.InnerContextProvider;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

/**
 * Per-user settings of the friend SDK kept in SharedPreferences ("im_friend_config"), keyed by
 * the logged-in uid: the friend revision reached by the last sync and the cached app policy.
 * A revision of -1 means nothing was synced yet, so the next sync loads the full list.
 */
public final class FriendConfig {

    private static final String PREF_NAME = "im_friend_config";
    private static final String KEY_FRIEND_REV = "syn_friend_rev_";
    private static final String KEY_APP_POLICY = "app_policy_";

    private FriendConfig() {
    }

    private static SharedPreferences prefs() {
        Context context = InnerContextProvider.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    static String uid() {
        try {
            return String.valueOf(UCProxy.getCurrentUserId());
        } catch (Throwable e) {
            return "0";
        }
    }

    public static long getSynFriendRev() {
        SharedPreferences sp = prefs();
        return sp == null ? -1 : sp.getLong(KEY_FRIEND_REV + uid(), -1);
    }

    public static void saveSynFriendRev(long rev) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong(KEY_FRIEND_REV + uid(), rev).apply();
        }
    }

    /**
     * Last app policy fetched, as the server's JSON text; null when none was stored.
     */
    public static String getAppPolicyJson() {
        SharedPreferences sp = prefs();
        return sp == null ? null : sp.getString(KEY_APP_POLICY + uid(), null);
    }

    public static void saveAppPolicyJson(String json) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_APP_POLICY + uid(), json).apply();
        }
    }

    /**
     * Forgets the revision, so the next sync of this user reloads everything.
     */
    public static void resetSynFriendRev() {
        saveSynFriendRev(-1);
    }
}
