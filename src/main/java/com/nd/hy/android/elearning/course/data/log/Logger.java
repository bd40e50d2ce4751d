/*
 * Static logging under the CourseV2 tag; d drops null or empty messages before calling Log.d.
 */
package com.nd.hy.android.elearning.course.data.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public static final String TAG = "CourseV2";

    public static void e(Throwable throwable) {
    }

    public static void d(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);
        }
    }
}
