/*
 * Contract behind NDRePlugin's static calls: activity starts, optionally aimed at a named plugin,
 * plus an install check. Each method returns a boolean.
 */
package com.nd.sdp.android.plugin.capability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface INDReplugin {

    boolean startActivity(Context context, Intent intent);

    boolean startActivity(Context context, Intent intent, String plugName, String activityName);

    boolean startActivityForResult(Activity activity, Intent intent, int requestCode);

    boolean startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options);

    boolean isPluginInstall(String pluginName);
}
