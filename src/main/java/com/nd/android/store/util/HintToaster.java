package com.nd.android.store.util;

import android.os.SystemClock;

/**
 * Shows a hint once while it is held down: the same hint again within two seconds is not shown.
 */
public class HintToaster {

    private static final long INTERVAL = 2000;

    private int mLastResId;
    private long mLastTime;

    public void showToast(int resId) {
        long now = SystemClock.elapsedRealtime();
        if (resId == mLastResId && now - mLastTime < INTERVAL) {
            return;
        }
        mLastResId = resId;
        mLastTime = now;
        MessageToast.show(resId);
    }
}
