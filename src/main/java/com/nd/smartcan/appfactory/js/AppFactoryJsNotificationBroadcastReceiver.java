package com.nd.smartcan.appfactory.js;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app when the user taps a notification that a page showed through the JS bridge
 * ("appfactory_js_notification").
 */
public class AppFactoryJsNotificationBroadcastReceiver extends BroadcastReceiver {
    static final String ACTION = "appfactory_js_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }
}
