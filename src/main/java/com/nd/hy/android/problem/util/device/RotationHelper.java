package com.nd.hy.android.problem.util.device;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Keeps an answering screen's orientation in step with the system's auto-rotate setting: while
 * auto-rotate is on (and the screen follows it) the sensor decides, otherwise the screen stays in
 * its default orientation (landscape or portrait). Watches the setting between startObserver and
 * stopObserver.
 */
public class RotationHelper {

    private final boolean mFollowSystem;
    private final boolean mDefaultLandscape;
    private final Activity mActivity;
    private final ContentObserver mObserver;

    public RotationHelper(boolean followSystem, boolean defaultLandscape, Activity activity, Handler handler) {
        mFollowSystem = followSystem;
        mDefaultLandscape = defaultLandscape;
        mActivity = activity;
        mObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                applyOrientation();
            }
        };
    }

    public void startObserver() {
        ContentResolver resolver = mActivity.getContentResolver();
        resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false, mObserver);
        applyOrientation();
    }

    public void stopObserver() {
        mActivity.getContentResolver().unregisterContentObserver(mObserver);
    }

    private void applyOrientation() {
        boolean autoRotate = Settings.System.getInt(mActivity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (mFollowSystem && autoRotate) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            mActivity.setRequestedOrientation(mDefaultLandscape
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
