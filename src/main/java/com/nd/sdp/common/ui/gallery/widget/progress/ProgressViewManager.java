/*
 * Picks the gallery's ProgressViewProvider once per process. On the first getInstance it scans the
 * application's manifest meta-data for an entry whose value equals MODULE_VALUE, treats that
 * entry's key as a class name, and builds the class reflectively through a Context constructor.
 * Any failure in that lookup is logged and replaced by DefaultProgressViewProvider, so
 * getProgressViewProvider never returns null. Only the Context given on the first call is used;
 * later arguments are ignored.
 */
package com.nd.sdp.common.ui.gallery.widget.progress;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Constructor;

public class ProgressViewManager {
    private static final String TAG = "GalleryProgressView";
    private static final String MODULE_VALUE = "NDGalleryProgresView";
    private ProgressViewProvider mProgressViewProvider;
    private static ProgressViewManager sProgressViewManager;

    public static ProgressViewManager getInstance(Context context) {
        if (sProgressViewManager == null) {
            synchronized (ProgressViewManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (sProgressViewManager == null) {
                    sProgressViewManager = new ProgressViewManager(context);
                }
            }
        }
        return sProgressViewManager;
    }

    private ProgressViewManager(Context context) {
        // parse throws RuntimeExceptions for an unknown package or an unusable class; catching
        // them here turns those cases into the default fallback.
        try {
            mProgressViewProvider = parse(context);
        } catch (Exception e) {
            Log.d(TAG, "Use default progress view");
        }
        // parse also returns null, without throwing, when there is no meta-data or no entry
        // matches.
        if (mProgressViewProvider == null) {
            mProgressViewProvider = new DefaultProgressViewProvider();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ProgressViewProvider getProgressViewProvider() {
        return mProgressViewProvider;
    }

    private ProgressViewProvider parse(Context context) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Loading progress view provider");
        }

        ProgressViewProvider providers = null;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (null == ai.metaData) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Got null app info metadata");
                }
                return providers;
            }

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Got app info metadata: " + ai.metaData);
            }

            // Every key is checked and a later match overwrites an earlier one, so with two
            // matching entries the result depends on the Bundle's key order; a match whose class
            // cannot be built throws and ends the scan.
            for (String key : ai.metaData.keySet()) {
                // The match is on the value, e.g. meta-data named "com.example.MyProvider" with
                // value "NDGalleryProgresView" loads com.example.MyProvider.
                if (MODULE_VALUE.equals(ai.metaData.get(key))) {
                    providers = parseModule(context, key);
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "Loaded ProgressViewProvider: " + key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ProgressViewProvider", e);
        }

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Finished loading ProgressViewProvider");
        }

        return providers;
    }

    private static ProgressViewProvider parseModule(Context context, String className) {

        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find ProgressViewProvider implementation", e);
        }

        Object module;
        try {
            // The class needs a constructor taking exactly one Context; a class with only a
            // no-argument constructor fails here.
            Constructor<?> constructor = clazz.getDeclaredConstructor(new Class[]{Context.class});
            module = constructor.newInstance(new Object[]{context});
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate ProgressViewProvider implementation for " + clazz, e);
        }

        // Construction succeeds for any class with a Context constructor, so the type is checked
        // only after the instance exists.
        if (!(module instanceof ProgressViewProvider)) {
            throw new RuntimeException("Expected instanceof ProgressViewProvider, but found: " + module);
        }

        return (ProgressViewProvider) module;
    }
}
