/*
 * Forwards a navigation request for a URI to EleAppFactory, and drops the request when the context
 * is null.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * CourseSDK 页面跳转工具类
 *
 */
public class CourseGoPageUtil {

    public CourseGoPageUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 页面跳转
     */
    public static void goPage(Context context, String uri) {
        // A null context makes the call a silent no-op; the uri is passed on without any check.
        if (null != context) {
            EleAppFactory.getInstance().goPage(context, uri);
        }
    }
}
