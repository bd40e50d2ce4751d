package com.nd.sdp.star.starmodule.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive now, in the order they were created, so a module can reach its open pages
 * (e.g. close a checkout page when the payment ends).
 */
public final class ActivityStack {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static boolean sAttached;

    private ActivityStack() {
    }

    /**
     * Starts tracking the application's activities; later calls do nothing.
     */
    public static synchronized void attach(Context context) {
        if (sAttached) {
            return;
        }
        sAttached = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        synchronized (ActivityStack.class) {
                            ACTIVITIES.add(activity);
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        synchronized (ActivityStack.class) {
                            ACTIVITIES.remove(activity);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                });
    }

    /**
     * The newest live activity of the class (or a subclass), or null.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> T getLast(Class<T> clazz) {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            if (clazz.isInstance(ACTIVITIES.get(i))) {
                return (T) ACTIVITIES.get(i);
            }
        }
        return null;
    }

    /**
     * All live activities of the class (or a subclass), oldest first.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> List<T> getAll(Class<T> clazz) {
        List<T> result = new ArrayList<>();
        for (Activity activity : ACTIVITIES) {
            if (clazz.isInstance(activity)) {
                result.add((T) activity);
            }
        }
        return result;
    }
}
