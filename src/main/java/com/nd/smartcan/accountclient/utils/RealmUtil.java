package com.nd.smartcan.accountclient.utils;

/**
 * The user center's realms; the default one is "uc.sdp.nd".
 */
public final class RealmUtil {
    public static final String DEFAULT_REALM = "uc.sdp.nd";

    private RealmUtil() {
    }

    /**
     * True for an empty realm or the default one.
     */
    public static boolean equalsDefaultRealm(String realm) {
        return realm == null || realm.isEmpty() || DEFAULT_REALM.equals(realm);
    }

    /**
     * The realm, or the default one when it is empty.
     */
    public static String defaultRealm(String realm) {
        return realm == null || realm.isEmpty() ? DEFAULT_REALM : realm;
    }
}
