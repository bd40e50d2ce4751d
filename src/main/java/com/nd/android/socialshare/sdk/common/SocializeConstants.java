package com.nd.android.socialshare.sdk.common;

/**
 * The share sdk's settings.
 */
public class SocializeConstants {
    /** The app's key with the share service, set before the platforms register. */
    public static String APPKEY = "";
}
