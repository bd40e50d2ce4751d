package com.nd.android.im.remind.sdk.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * String helpers of the remind module.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return the items joined by commas ("a,b"); "" for a null list
     */
    public static String transferListToString(List<String> pList) {
        return pList == null ? "" : TextUtils.join(",", pList);
    }
}
