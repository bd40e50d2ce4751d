package com.nd.sdp.ele.android.video.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.nd.sdp.ele.android.video.VideoDelegate;
import com.nd.sdp.ele.android.video.tools.FullScreenTool;

/**
 * The player's host is an activity: its fragment manager holds the plugins, and full screen
 * turns it to landscape without the system bars.
 */
public class ActivityDelegate extends VideoDelegate<FragmentActivity> {

    private boolean mFullScreen;

    public ActivityDelegate(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Context getContext() {
        return appDelegate.get();
    }

    @Override
    public FragmentManager getFragmentManager() {
        FragmentActivity activity = appDelegate.get();
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        Activity activity = appDelegate.get();
        if (activity != null) {
            activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FullScreenTool.setFullScreenMode(activity, fullScreen);
        }
    }
}
