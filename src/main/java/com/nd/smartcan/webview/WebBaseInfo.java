/*
 * Keeps process-wide settings in static fields, the webkit type and the cache mode, each with a
 * plain setter and getter that accept any int without checking it.
 */
package com.nd.smartcan.webview;

import com.nd.sdp.imapp.fix.ImAppFix;

public class WebBaseInfo {
    public WebBaseInfo(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Starts at WEBKIT_TYPE_NOT_INIT, which is -1; reading the constant before its declaration is
     * fine because it is a compile-time constant.
     */
    public static int sWebkitType = WebBaseInfo.WEBKIT_TYPE_NOT_INIT;
    public static final int WEBKIT_TYPE_NOT_INIT = -1;
    public static final int WEBKIT_TYPE_DEF = 0;
    public static final int WEBKIT_TYPE_X5 = 1;
    public static final int WEBKIT_TYPE_OHTER = 2;

    public static void setWebkitType(int type) {
        sWebkitType = type;
    }

    public static int getWebkitType() {
        return sWebkitType;
    }

    /**
     * Defaults to CACHE_TYPE_DEFAULT, 10, until setCacheMode stores another value.
     */
    public static int sCacheMode = WebBaseInfo.CACHE_TYPE_DEFAULT;
    public static final int CACHE_TYPE_DEFAULT = 10;
    public static final int CACHE_TYPE_NO_CACHE = 11;

    public static void setCacheMode(int mode) {
        sCacheMode = mode;
    }

    public static int getCacheMode() {
        return sCacheMode;
    }


}
