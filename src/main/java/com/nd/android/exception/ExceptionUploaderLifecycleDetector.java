package com.nd.android.exception;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

/**
 * Uploads the stored exceptions when the app goes to the background (its last started activity
 * stops).
 */
class ExceptionUploaderLifecycleDetector implements Application.ActivityLifecycleCallbacks {

    private int mStarted;

    @Override
    public void onActivityStarted(Activity activity) {
        mStarted++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStarted > 0) {
            mStarted--;
        }
        if (mStarted == 0) {
            ExceptionUploader.startUploadService(ExecutorsHelper.instance().getCommonExecutor());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
