package com.nd.sdp.ele.android.download.core.utils;

import android.content.Context;
import android.os.Build;

/**
 * The User-Agent the downloader sends.
 */
public final class UserAgentUtils {

    private UserAgentUtils() {
    }

    public static String get(Context context) {
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.isEmpty()) {
            agent = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent + " " + context.getPackageName();
    }
}
