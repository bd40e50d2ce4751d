/*
 * Keeps the screen awake by adding FLAG_KEEP_SCREEN_ON to an activity's window, and unlock removes
 * the flag. Any context that is not an Activity, including null or an application context, is
 * ignored.
 */
package com.nd.sdp.ele.android.video.tools;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Locker {

    public Locker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void lock(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(android.view.WindowManager.LayoutParams
                    .FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void unlock(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(android.view.WindowManager.LayoutParams
                    .FLAG_KEEP_SCREEN_ON);
        }
    }

}
