package com.nd.hy.android.enroll.utils;

/** The signed-in user's MAC of a web page address (the voucher page checks it). */
public final class MacUtils {

    private MacUtils() {
    }

    public static String getWebMac(String url) {
        return com.nd.ele.android.exp.questionnaire.utils.MacUtils.getWebMac(url);
    }
}
