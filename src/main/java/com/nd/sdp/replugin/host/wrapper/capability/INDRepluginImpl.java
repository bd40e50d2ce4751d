package com.nd.sdp.replugin.host.wrapper.capability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.plugin.capability.INDReplugin;
import com.qihoo360.replugin.RePlugin;

/**
 * NDRePlugin's plugin launches, done by RePlugin.
 */
public class INDRepluginImpl implements INDReplugin {

    @Override
    public boolean startActivity(Context context, Intent intent) {
        return RePlugin.startActivity(context, intent);
    }

    @Override
    public boolean startActivity(Context context, Intent intent, String plugName, String activityName) {
        return RePlugin.startActivity(context, intent, plugName, activityName);
    }

    @Override
    public boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return RePlugin.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    public boolean startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        return RePlugin.startActivityForResult(activity, intent, requestCode, options);
    }

    @Override
    public boolean isPluginInstall(String pluginName) {
        return RePlugin.isPluginInstalled(pluginName);
    }
}
