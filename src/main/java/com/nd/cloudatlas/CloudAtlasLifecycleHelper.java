/*
 * Watches every activity through Application lifecycle callbacks, passing resume and pause events
 * to CloudAtlas and counting started activities. When that count falls to zero, data is uploaded
 * and a shared, lazily built CountTimer is paused; the next started activity resumes it. On each
 * tick the timer calls CloudAtlas.flush, at a period of INTERVAL_MILLIS, which starts at 120000 ms
 * (two minutes).
 */
package com.nd.cloudatlas;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.nd.cloudatlas.utils.CountTimer;
import com.nd.sdp.imapp.fix.ImAppFix;

@TargetApi(14)
public final class CloudAtlasLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = CloudAtlasLifecycleHelper.class.getSimpleName();
    /**
     * Started activities not yet stopped; it is held per instance, while the timer is static and
     * shared.
     */
    private int mFinalCount;
    private static long INTERVAL_MILLIS = 120000L;
    private static CountTimer countTimer;

    public CloudAtlasLifecycleHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        getCountTimer().limitStart();
    }

    public void onActivityStarted(Activity activity) {
        ++this.mFinalCount;
        getCountTimer().resume();
    }

    public void onActivityResumed(Activity activity) {
        CloudAtlas.onResume(activity);
    }

    public void onActivityPaused(Activity activity) {
        CloudAtlas.onPause(activity);
    }

    public void onActivityStopped(Activity activity) {
        --this.mFinalCount;
        // Example: A starts (1), B starts (2), A stops (1), B stops (0); only at zero is data
        // uploaded and the timer paused.
        if (this.mFinalCount == 0) {
            CloudAtlas.uploadData(activity);
            getCountTimer().pause();
        }

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public static void setIntervalMillis(long intervalMillis) {
        // Zero is ignored. Any other value, for example 60000, replaces the interval, and the old
        // timer is cancelled and dropped so the next getCountTimer call builds a new one with that
        // period, which is then started.
        if (intervalMillis != 0L) {
            INTERVAL_MILLIS = intervalMillis;
            getCountTimer().cancel();
            countTimer = null;
            getCountTimer().limitStart();
        }

    }

    public static CountTimer getCountTimer() {
        // The timer is built on first use, with whatever INTERVAL_MILLIS holds at that moment.
        if (countTimer == null) {
            countTimer = new CountTimer(INTERVAL_MILLIS) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                public void onPause(long millisFly) {
                }

                public void onResume(long millisFly) {
                }

                public void onCancel(long millisFly) {
                }

                public void onStart(long millisFly) {
                }

                // Only ticks do any work, calling flush; the pause, resume, cancel and start
                // callbacks are empty.
                public void onTick(long intervalMillis) {
                    Log.d(CloudAtlasLifecycleHelper.TAG, "CountTimer: onTick ------------------------" + CloudAtlasLifecycleHelper.INTERVAL_MILLIS);
                    CloudAtlas.flush();
                }
            };
        }

        return countTimer;
    }
}
