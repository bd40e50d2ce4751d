package com.nd.sdp.android.module.mutual.base;

import com.nd.sdp.android.module.mutual.manager.api.IPlatform;

/**
 * The mutual (e-learning tab) module's settings: the service hosts (set by MutualComponent from
 * the component's service configuration), the project/client/app key from the user's source key,
 * the page type last opened and the search button switch.
 */
public class Config {

    public static IPlatform PLATFORM;

    public static long sProjectId;
    public static long sClientId;
    public static String sAppKey = "";

    /** The mutual page last asked for (main, forcestudy, test). */
    public static String sPageType;

    public static boolean sShowSearchBtn = true;

    /** The force-study and my-study tabs are the second versions' channel pages. */
    public static boolean isForceStudy2 = true;
    public static boolean isMyStudy2 = true;
}
