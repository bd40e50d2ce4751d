/*
 * Sends debug text to the Android log under the fixed CourseNew tag, checking TextUtils.isEmpty
 * first so null or empty messages are skipped.
 */
package com.nd.hy.android.lesson.data.log;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Logger {

    public static final String TAG = "CourseNew";

    public Logger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void d(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);
        }
    }

    public static void e(final Throwable t) {
    }

}
