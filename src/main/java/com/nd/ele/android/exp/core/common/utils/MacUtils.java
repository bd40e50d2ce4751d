package com.nd.ele.android.exp.core.common.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The exam player's request signatures, made with the signed-in user's MAC session (the same
 * signing as the questionnaire's MacUtils).
 */
public final class MacUtils {

    private MacUtils() {
    }

    /** The validation of an answer upload: the HMAC of the body key with the user's MAC key. */
    public static String getUserAnswerMacBody(String body) {
        return com.nd.ele.android.exp.questionnaire.utils.MacUtils.getUserAnswerMacBody(body);
    }

    /**
     * The signature of a web page address, to append to it: the prefix (such as "&__mac=") and the
     * encoded MAC authorization of the address; empty when there is nothing to sign.
     */
    public static String getEncoderAuthorization(String prefix, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String auth = com.nd.ele.android.exp.questionnaire.utils.MacUtils.getWebMac(url);
        if (TextUtils.isEmpty(auth)) {
            return "";
        }
        return prefix + Uri.encode(auth);
    }
}
