package com.nd.hy.android.plugin.frame.utils.front;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tells whether an activity is the one in front (resumed).
 */
public class ActivityIsFrontUtil {
    private static WeakReference<Activity> sResumed = new WeakReference<Activity>(null);
    private static boolean sRegistered;

    private final WeakReference<Activity> mActivity;

    private ActivityIsFrontUtil(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    /**
     * The first call starts following the app's activities; an activity that was already resumed
     * before counts as in front until another one resumes.
     */
    public static synchronized ActivityIsFrontUtil get(Activity activity) {
        if (!sRegistered && activity != null) {
            sRegistered = true;
            if (!activity.isFinishing()) {
                sResumed = new WeakReference<Activity>(activity);
            }
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                    sResumed = new WeakReference<Activity>(a);
                }

                @Override
                public void onActivityPaused(Activity a) {
                    if (sResumed.get() == a) {
                        sResumed = new WeakReference<Activity>(null);
                    }
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                }
            });
        }
        return new ActivityIsFrontUtil(activity);
    }

    public boolean isFront() {
        Activity activity = mActivity.get();
        return activity != null && activity == sResumed.get();
    }
}
