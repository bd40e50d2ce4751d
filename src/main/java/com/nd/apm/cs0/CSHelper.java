/*
 * Builds a direct download URL from a host and dentry ID; for example, host H and ID 42 give
 * H/v0.1/download/actions/direct?dentryId=42.
 */
package com.nd.apm.cs0;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class CSHelper {
    public CSHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 拼接完整的下载地址
     *
     * @return 直接下载地址
     */
    public static String getUrlByDentryID(String host, String dentryID) {
        return host + "/v0.1/download/actions/direct?dentryId=" + dentryID;
    }
}
