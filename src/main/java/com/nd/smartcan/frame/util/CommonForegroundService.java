/*
 * Relays a service start on Android O and later through a short-lived foreground service. The
 * static start method packs the target intent's extras, action, component and data into one Bundle
 * and starts this class with startForegroundService. onStartCommand enters the foreground with the
 * passed channel, rebuilds the target intent from that Bundle, starts it and stops itself. Below
 * O, start does nothing.
 */
package com.nd.smartcan.frame.util;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 以前台服务方式启动，再转而启动目标service
 */
public class CommonForegroundService extends Service {

    private static final String TAG = CommonForegroundService.class.getSimpleName();
    /**
     * The three KEY_ constants name Bundle entries that carry the target intent's action,
     * component and data URI across the relay; getExtrasFromIntent writes them and
     * getIntentFromExtras reads them back.
     */
    private static final String KEY_ACTION = "serviceAction";
    private static final String KEY_COMPONENT = "serviceComponent";
    private static final String KEY_DATA = "serviceData";
    /**
     * start writes the channel entries into the target intent's own extras, so putAll in
     * getIntentFromExtras also delivers them to the target service.
     */
    private static final String KEY_CHANNEL_ID = "_maf_channel_id";
    private static final String KEY_CHANNEL_NAME = "_maf_channel_name";

    public CommonForegroundService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && intent.getExtras() != null) {
                // startForeground is called only when both the device and the app's target SDK are
                // O or later. An intent without extras gets neither the foreground step nor the
                // relay, and the service just stops.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                    String channelId = intent.getStringExtra(KEY_CHANNEL_ID);
                    String channelName = intent.getStringExtra(KEY_CHANNEL_NAME);

                    Logger.d(TAG, "CommonForegroundService startForeground");
                    ServiceUtils.startForeground(this, channelId, channelName);

                }

                Intent nextIntent = getIntentFromExtras(intent.getExtras());
                startService(nextIntent);
            }
            // The proxy stops at once; it exists only to hand the start request on. An exception
            // before this line is caught below, where the service is stopped as well.
            this.stopSelf();

        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "onStartCommand fail msg=" + e.getMessage());
            this.stopSelf();
        }
        return START_NOT_STICKY;
    }


    @TargetApi(value = Build.VERSION_CODES.O)
    public static void start(Context context, Intent nextIntent, String channelId, String channelName) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "startForegroundService");

            // This check runs before any extras are touched, so an empty channel id or name throws
            // and nothing is started.
            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
                Log.d(TAG, "channelId 和 channelName 不能为空");
                throw new IllegalArgumentException("channelId 和 channelName 不能为空");
            }

            nextIntent.putExtra(KEY_CHANNEL_ID, channelId);
            nextIntent.putExtra(KEY_CHANNEL_NAME, channelName);

            Intent intent = new Intent(context, CommonForegroundService.class);
            Bundle extras = getExtrasFromIntent(nextIntent);
            intent.putExtras(extras);

            context.startForegroundService(intent);

        }
    }

    private static Intent getIntentFromExtras(Bundle extrs) {
        Intent newIntent = new Intent();
        newIntent.putExtras(extrs);
        // InnerBaseService reads this key with a default of true, so false makes such a subclass
        // skip its own startForeground call.
        newIntent.putExtra("key_is_start_foreground", false);

        // The copied KEY_ entries also stay in the new intent's extras. Action, component and data
        // are restored onto the intent itself, each only when present.
        String action = extrs.getString(KEY_ACTION);
        if (!TextUtils.isEmpty(action)) {
            newIntent.setAction(action);
        }

        ComponentName componentName = extrs.getParcelable(KEY_COMPONENT);
        if (componentName != null) {
            newIntent.setComponent(componentName);
        }

        Uri uri = extrs.getParcelable(KEY_DATA);
        if (uri != null) {
            newIntent.setData(uri);
        }
        return newIntent;
    }

    private static Bundle getExtrasFromIntent(Intent intent) {
        Bundle extras = new Bundle();

        Bundle originalExtras = intent.getExtras();
        String action = intent.getAction();
        ComponentName component = intent.getComponent();
        Uri data = intent.getData();

        if (originalExtras != null) {
            extras.putAll(originalExtras);
        }

        if (!TextUtils.isEmpty(action)) {
            extras.putString(KEY_ACTION, action);
        }

        if (component != null) {
            extras.putParcelable(KEY_COMPONENT, component);
        }

        if (data != null) {
            extras.putParcelable(KEY_DATA, data);
        }

        return extras;
    }

}
