package com.nd.sdp.android.plugin.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.plugin.capability.INDReplugin;

/**
 * Used while no plugin framework is set: activities are started in the host itself and no
 * plugin counts as installed.
 */
public class DefaultNDRePlugin implements INDReplugin {

    @Override
    public boolean startActivity(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean startActivity(Context context, Intent intent, String plugName, String activityName) {
        intent.setClassName(context, activityName);
        return startActivity(context, intent);
    }

    @Override
    public boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    public boolean startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        try {
            activity.startActivityForResult(intent, requestCode, options);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isPluginInstall(String pluginName) {
        return false;
    }
}
