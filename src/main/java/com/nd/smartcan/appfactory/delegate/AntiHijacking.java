package com.nd.smartcan.appfactory.delegate;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Warns the user when the splash screen is covered by another app while starting (a possible
 * hijack), rather than left by the user's own back or home key or by the app's next page.
 */
public class AntiHijacking {
    private static final String TAG = "AntiHijacking";

    private boolean mLeftByKey;

    public void onResume(Activity activity) {
        mLeftByKey = false;
    }

    /**
     * A pause that no key caused, while the splash is not finishing and the app has no other
     * window in front, means something else covered the splash.
     */
    public void onPause(Activity activity) {
        if (activity == null || mLeftByKey || activity.isFinishing() || activity.hasWindowFocus()) {
            return;
        }
        if (!activity.isTaskRoot()) {
            return;
        }
        Logger.w(TAG, "splash covered while starting");
        Toast.makeText(activity.getApplicationContext(),
                activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " 已转入后台运行",
                Toast.LENGTH_SHORT).show();
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            mLeftByKey = true;
        }
    }
}
