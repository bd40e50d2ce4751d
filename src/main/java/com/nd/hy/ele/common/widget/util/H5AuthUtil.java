package com.nd.hy.ele.common.widget.util;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.ele.android.exp.questionnaire.utils.MacUtils;

/** Signs the address of an e-learning web page for the signed-in user (its __mac value). */
public final class H5AuthUtil {

    private H5AuthUtil() {
    }

    /** The URL-encoded MAC authorization of the address; empty when nobody is signed in. */
    public static String getMac(String url) {
        String mac = MacUtils.getWebMac(url);
        return TextUtils.isEmpty(mac) ? "" : Uri.encode(mac);
    }
}
