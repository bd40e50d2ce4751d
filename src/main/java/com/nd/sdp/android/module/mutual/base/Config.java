package com.nd.sdp.android.module.mutual.base;

import com.nd.sdp.android.module.mutual.manager.api.IPlatform;

/**
 * The mutual module's settings, set by MutualComponent at start and on events: the service hosts,
 * the page type being opened, the user's project ids and which study channels are on.
 */
public final class Config {

    /** Service hosts (MutualComponent.initPlatform). */
    public static IPlatform PLATFORM;

    /** The page the component opened last ("main", "forcestudy", "webview", "test"). */
    public static String sPageType;

    /** Whether the study page shows its search button (component property elearning_search). */
    public static boolean sShowSearchBtn = true;

    /** From the user's source key "project:client:appKey" after login. */
    public static long sProjectId;
    public static long sClientId;
    public static String sAppKey;

    /** The forced-study and my-study tabs of the second version are served by their channels. */
    public static boolean isForceStudy2 = true;
    public static boolean isMyStudy2 = true;

    private Config() {
    }
}
