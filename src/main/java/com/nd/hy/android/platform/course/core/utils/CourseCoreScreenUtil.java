/*
 * Switches an Activity window between fullscreen playback and normal display. setWindowFull
 * toggles the fullscreen and no-limits window flags. setNavigation hides or restores the
 * navigation bar through the decor view's system UI flags, and on Lollipop and above paints both
 * system bars black. Each takes the same boolean, and neither calls the other.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * CourseSDK 设置全屏和虚拟工具类
 *
 */
public class CourseCoreScreenUtil {

    public CourseCoreScreenUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 点击全屏时设置，点击退出全屏时设置为false
     * @param activity
     * @param isFullScreen
     */
    public static void setWindowFull(Activity activity, boolean isFullScreen) {
        if (isFullScreen) {
            // Reads the current attributes, changes only the fullscreen bit and writes them back,
            // so other flags already set on the window survive.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations; the else
            // branch clears it so the normal layout bounds return.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // AND with the inverted mask clears only the fullscreen bit, undoing the OR in the
            // branch above.
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }
    }

    /**
     * 设置虚拟按键的隐藏 显示与否 4.0以上
     * SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏虚拟按键，布局不改变
     * SYSTEM_UI_FLAG_IMMERSIVE //沉浸模式，隐藏后用户从屏幕边缘滑动才会重新显示system UI
     * @param activity
     * @param isFullScreen
     */
    public static void setNavigation(Activity activity, boolean isFullScreen) {
        if (isFullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Runs only on KitKat or newer, where SYSTEM_UI_FLAG_IMMERSIVE exists; on older
                // devices the navigation bar stays visible in fullscreen.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                                                  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                  | View.SYSTEM_UI_FLAG_IMMERSIVE // hide nav bar
                                                  );
            }
        } else {
            // 4.0版本以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                //Show the status bar and navigation bar
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // Status Bar Bgcolor Change
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = activity.getWindow();
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the navigation and status
                    // bar colors below to take effect.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Both bars get the same color resource, resolved through Resources.getColor
                    // without a theme.
                    window.setNavigationBarColor(activity.getResources().getColor(R.color.ele_cs_color_black));
                    window.setStatusBarColor(activity.getResources().getColor(R.color.ele_cs_color_black));
                }
            }
        }
    }
}
