package com.nd.sdp.ele.android.reader.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.nd.sdp.ele.android.reader.AppDelegate;

/** The reader's host is an activity: its fragment manager holds the plugins. */
public class ActivityDelegate extends AppDelegate<FragmentActivity> {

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
    }
}
