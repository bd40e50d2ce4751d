/*
 * Forwards each ILogInterface call to android.util.Log at the matching level, all under one tag,
 * so SDK output can be filtered in logcat by that tag. LogProxy starts with this logger.
 */
package com.nd.cloudatlas.log;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  安卓日志默认实现
 */
public final class AndroidLogImpl implements ILogInterface {
    private static final String LOG_TAG = "CloudAtlas";

    public AndroidLogImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void d(String msg) {
        Log.d(LOG_TAG, msg);
    }

    @Override
    public void w(String msg) {
        Log.w(LOG_TAG, msg);
    }

    @Override
    public void e(String msg) {
        Log.e(LOG_TAG, msg);
    }

    @Override
    public void e(String msg, Throwable e) {
        Log.e(LOG_TAG, msg, e);
    }
}
