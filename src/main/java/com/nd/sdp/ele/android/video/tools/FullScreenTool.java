/*
 * Switches an activity window into or out of full-screen and hides or shows the navigation bar.
 * Each method does nothing for a null activity. setFullScreenMode works on window flags, while the
 * two navigation methods set the decor view's system-UI visibility, so callers combine them as
 * needed.
 */
package com.nd.sdp.ele.android.video.tools;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.nd.sdp.imapp.fix.ImAppFix;

public class FullScreenTool {

    public FullScreenTool() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Turning on sets FLAG_FULLSCREEN on a copy of the attributes that is written back with
     * setAttributes, then adds FLAG_LAYOUT_NO_LIMITS. Turning off undoes both in the same order.
     */
    public static void setFullScreenMode(Activity activity, boolean isFullScreen) {
        if (activity != null) {
            if (isFullScreen) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(params);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(params);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    public static void showNavigation(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this replaces the whole visibility mask and also
            // clears the hide and immersive flags set by hideNavigation.
            int visibility = View.SYSTEM_UI_FLAG_VISIBLE;
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
    }

    public static void hideNavigation(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // From KitKat on, the immersive flag keeps the bar hidden while the user interacts and
            // shows it only on an edge swipe. Below KitKat a touch brings it back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                option |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
        }
    }

}
