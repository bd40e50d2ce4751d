package com.nd.ent.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.nd.ent.lifecycle.manager.LifecycleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 把监听挂到 context 所属页面的生命周期上：页面 onStart/onStop/onDestroy 时回调，页面销毁后
 * 自动取下。context 不属于某个页面时不回调。
 */
public final class Vita {

    private static final Map<Activity, List<LifecycleListener>> LISTENERS = new WeakHashMap<>();
    private static boolean sRegistered;

    private Vita() {
    }

    public static synchronized void with(Context context, LifecycleListener listener) {
        Activity activity = findActivity(context);
        if (activity == null || listener == null) {
            return;
        }
        if (!sRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Callbacks());
            sRegistered = true;
        }
        List<LifecycleListener> list = LISTENERS.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(activity, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static synchronized List<LifecycleListener> listeners(Activity activity, boolean remove) {
        List<LifecycleListener> list = remove ? LISTENERS.remove(activity) : LISTENERS.get(activity);
        return list == null ? new ArrayList<LifecycleListener>() : new ArrayList<>(list);
    }

    private static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (LifecycleListener l : listeners(activity, false)) {
                l.onStart();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (LifecycleListener l : listeners(activity, false)) {
                l.onStop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (LifecycleListener l : listeners(activity, true)) {
                l.onDestroy();
            }
        }
    }
}
