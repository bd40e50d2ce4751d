package com.nd.sdp.android.paychannelview;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.nd.sdp.android.paychannelview";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "1.1.10.340e813";
    public static final String GIT_VERSION = "340e813";

    public static final String COMPONENT_NAME = "com.nd.sdp.android.pay-channel-view";

    public BuildConfig() {
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }
}
