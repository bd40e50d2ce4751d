/*
 * Returns the part of a target id after its last colon, leaving ids without a colon unchanged.
 */
package com.nd.ele.android.note.service.cachedao.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CacheDaoUtil {
    private CacheDaoUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null, empty and colon-free ids are returned as given; "a:b:42" becomes "42", and "abc:"
     * becomes an empty string.
     */
    public static final String getRealTargetId(String targetId) {
        if (!TextUtils.isEmpty(targetId) && targetId.contains(":")) {
            int index = targetId.lastIndexOf(":");
            targetId = targetId.substring(index + 1);
        }

        return targetId;
    }
}
