/*
 * Base IntentService that, when both the device and the app's targetSdk are Android O or later,
 * runs in the foreground on a silent notification channel. startService chooses
 * startForegroundService or startService under that condition, and onCreate checks the same
 * condition before calling startForeground, so a service launched with startForegroundService
 * posts its notification. onCreate also registers the service with NotificationChannelManager,
 * which can call recreateNotificationChannel to rebuild the channel and getChannelId to identify
 * it. The channel id and notification id are static, so every subclass shares them.
 */
package com.nd.smartcan.appfactory.script.hotfix.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.notify.ICreateNotificationChannel;
import com.nd.smartcan.commons.util.notify.NotificationChannelManager;

/**
 *  若需要在Apk targetSdk>=26的时候，继续在Service状态栏显示Notification，需要处理Notification Channel
 */
public abstract class ForegroundIntentService extends IntentService implements ICreateNotificationChannel{
    /**
     * The channel id is the base class name, the same for every subclass.
     */
    private static final String CHANNEL_ID = ForegroundIntentService.class.getName();

    private static final int NOTIFICATION_ID = 1001;

    public static void startService(@NonNull Context context, @NonNull Intent intent) {
        try {
            // Both the device API level and the app's targetSdk must be O or later;
            // startForegroundService obliges the service to call startForeground soon, which
            // onCreate does under the same check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
                Logger.d(ForegroundIntentService.class, "android 8.0 use startForegroundService");
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            ExceptionUtils.logException(e);
        }
    }

    public ForegroundIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            startForeground();

            // Registering lets the manager call back for channel rebuilding through the
            // ICreateNotificationChannel methods.
            NotificationChannelManager.getInstance().addObserver(this);

            Logger.d(ForegroundIntentService.class, "android 8.0 use startForeground");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startForeground() {
        try {
            Notification notification = null;

            // The channel must exist before a notification is built on CHANNEL_ID.
            createNotificationChannel(this);
            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            // A failure here is only logged, leaving the service running in the background.
            startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            ExceptionUtils.logException(e);
        }
    }

    /**
     * 创建Notification Channel
     *
     * @param context
     */
    private void createNotificationChannel(@NonNull Context context) {
        try {
            // A null context or an API level below O skips channel creation.
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.appfactory_light_update_service_notify);
                int importance = NotificationManager.IMPORTANCE_NONE; // 屏蔽掉状态栏通知
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.enableLights(false);
                mChannel.setSound(null, null);
                mChannel.enableVibration(false);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // Creating a channel whose id already exists adds no duplicate, so this can run on
                // every create and on recreate.
                mNotificationManager.createNotificationChannel(mChannel);
                Logger.i(ForegroundIntentService.class, "android o createNotificationChannel");
            }
        } catch (Exception e) {
            Logger.w(ForegroundIntentService.class, e.getMessage());
        }
    }

    @Override
    public void recreateNotificationChannel(@NonNull Context context) {
        createNotificationChannel(context);
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }
}
