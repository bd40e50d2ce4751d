package com.nd.hy.android.commons.util.device;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Device helpers of the e-learning components: screen size, status bar, soft keyboard, network.
 */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreenDimention(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Hides the soft keyboard of the activity's focused view (or shows it when hide is false). */
    public static void hideIME(Activity activity, boolean hide) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm == null || focus == null) {
            return;
        }
        if (hide) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } else {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean networkStatusOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
