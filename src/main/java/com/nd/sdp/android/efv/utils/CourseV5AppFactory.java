package com.nd.sdp.android.efv.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

/**
 * App Factory 跳转工具类
 */
public class CourseV5AppFactory {
    /**
     * @param url App Factory 路由
     */
    public static void goPage(Context context, String url) {
        // A null context is silently ignored; no page opens and no error is reported.
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, url);
        }
    }
}
