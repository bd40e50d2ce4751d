package com.nd.paysdk.core;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.nd.paysdk.core";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 302;
    public static final String VERSION_NAME = "3.0.2";
    // placeholder: supply the real 24-byte DES key
    public static final byte[] DES_KEY = new byte[24];

    public static final boolean REINFORCE_MODE = false;
    public static final boolean IGNORE_REINFORCE = false;

    public BuildConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
