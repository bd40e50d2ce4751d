/*
 * Tracks an Activity through a weak reference, so this container does not keep it alive, and
 * reports whether it is gone. isDestroy treats a collected or destroyed Activity as gone, using
 * isFinishing below API 17, where isDestroyed does not exist. It clears the reference whenever it
 * returns true.
 */
package com.nd.sdp.android.check.spell.view;

import android.app.Activity;
import android.os.Build;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;

/**
 * 持有Activity的ViewContainer
 */
public class ActivityContainer implements ViewContainer {

    private WeakReference<Activity> mActivity;

    public ActivityContainer(Activity activity) {

        mActivity = new WeakReference<>(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isDestroy() {
        if (Build.VERSION.SDK_INT >= 17) {
            if (mActivity.get() == null || mActivity.get().isDestroyed()) {
                mActivity.clear();
                return true;
            }
        } else {
            if (mActivity.get() == null || mActivity.get().isFinishing()) {
                mActivity.clear();
                return true;
            }
        }
        return false;
    }
}
