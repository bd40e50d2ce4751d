package com.nd.android.social.mediaRecorder.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click within half a second.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;

    private long mLastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClick == 0 || now - mLastClick >= MIN_INTERVAL) {
            mLastClick = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
