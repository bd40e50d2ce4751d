package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

/**
 * Opens a page by its address through the app factory.
 */
public class ELessonGoPageUtil {

    public static void goPage(Context context, String uri) {
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, uri);
        }
    }
}
