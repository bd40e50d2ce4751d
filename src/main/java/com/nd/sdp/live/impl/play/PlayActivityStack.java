package com.nd.sdp.live.impl.play;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The play screens that are open: one live or replay plays at a time, so a new play screen is
 * started after {@link #clear()} has closed the others.
 */
public final class PlayActivityStack {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    private PlayActivityStack() {
    }

    public static synchronized void add(Activity activity) {
        sActivities.add(new WeakReference<>(activity));
    }

    /** Finishes every play screen still open and forgets them. */
    public static synchronized void clear() {
        for (WeakReference<Activity> ref : sActivities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
