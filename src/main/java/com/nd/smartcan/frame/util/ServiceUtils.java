/*
 * Creates notification channels, promotes services to the foreground and starts services, using
 * the Android 8.0 (API 26) path only when both the running platform and the app's target SDK are
 * at least O. startForeground first calls createNotificationChannel so the channel exists before a
 * Notification.Builder is bound to it, and it promotes the context only if that context is a
 * Service. startService picks startForegroundService or startService by the same check, and
 * startForegroundServiceWithoutNotify hands the O case to CommonForegroundService. In the methods
 * wrapped in try blocks, failures are logged as warnings and swallowed, so their callers see no
 * exception.
 */
package com.nd.smartcan.frame.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

public class ServiceUtils {
    private final static String TAG = "ServiceUtils";
    public final static String KEY_IS_START_FOREGROUND = "key_is_start_foreground";

    public ServiceUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 8.0 以上将传入的服务切换为前台服务
     * 仅当 context 是 Service 时生效
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startForeground(Context context, String id, String channelName){

        // A null context ends the call with a warning instead of an exception, so a caller holding
        // a possibly null context needs no check of its own.
        if(context == null){
            Logger.w(TAG, "startForeground context is null");
            return;
        }

        // The process stops here if either the platform is older than O or the app targets below
        // O; createNotificationChannel and startService use the same check, so the three methods
        // agree on when the API 26 path applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
            return;
        }

        try {
            //必须先创建 通知渠道
            createNotificationChannel(context, id, channelName);
            // getIdentifier looks up a drawable named android_notice in the calling app's own
            // package at runtime and returns 0 when there is none; 0 is replaced by the launcher
            // mipmap, so setSmallIcon always gets a real resource id.
            int iconId = context.getResources().getIdentifier("android_notice", "drawable", context.getPackageName());
            Logger.d(TAG, "startForeground == iconId :" + iconId);
            if(iconId == 0){
                iconId = R.mipmap.appfactory_launcher_ic;
            }

            // The builder uses the same id that was just passed to createNotificationChannel, so
            // the notification is posted to the channel that call ensured.
            Notification.Builder nb = new Notification.Builder(context, id);
            Notification notification = nb.setSmallIcon(iconId)
                    .setContentText(channelName)
                    .setOngoing(true).build();

            // Only a Service is promoted; for any other context, such as an Activity, the channel
            // is created and the notification built, but nothing is started. The notification id
            // comes from the channel id's hash, so the same channel id gives the same notification
            // id on every call.
            if(context instanceof Service) {
                ((Service)context).startForeground(Math.abs(id.hashCode()), notification);
            }

        } catch (Exception e) {
            // Exceptions from the resource lookup, the channel setup or startForeground end here
            // as a warning, and the method returns normally.
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 为了保证startForeground 不报错 所有Activity或服务启动的时候都应该首先调用该方法
     * 如果 channelId 对应的渠道已存在，不会重复创建
     */
    public static void createNotificationChannel(@NonNull Context context, String id, String channelName){
        if(context == null){
            Logger.w(TAG, "createNotificationChannel context is null");
            return;
        }

        try {
            // NotificationChannel exists only from API 26, so this is the same platform and target
            // check as in startForeground.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
                return;
            }

            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notifyManager != null) {
                //渠道不存在时才新建
                NotificationChannel channel = notifyManager.getNotificationChannel(id);
                // getNotificationChannel returns null for an unknown id, so a later call with an
                // existing id leaves that channel's name and settings unchanged.
                if(channel == null ) {
                    channel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setSound(null, null);// 静音
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    notifyManager.createNotificationChannel(channel);
                }
                // This log line runs whether a channel was just created or already existed.
                Logger.i(TAG, "android o createNotificationChannel");
            }
        }catch (Exception e){
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 区别 8.0 和以下系统调用不同的方法
     * 如果调用该方法，需创建通知渠道（createNotificationChannel 必须要被调用）
     */
    @Deprecated
    public static void startService(Context context, Intent intent){
        if(context == null){
            Logger.w(TAG, "startService context is null");
            return;
        }
        try {
            // On O with an O target, the started service must call startForeground soon after it
            // starts, as Android requires, which is why the notification channel has to exist
            // before this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
                Logger.d(TAG, "android 8.0 \u4ee5\u4e0a\u4f7f\u7528CommonForegroundService\u542f\u52a8\u670d\u52a1\uff01");
            } else {
                context.startService(intent);
            }
        }catch (Exception e){
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 系统 8.0 以上 无通知启动后台服务(不建议使用，仅特殊场景业务使用)
     */
    public static void startForegroundServiceWithoutNotify(Context context, Intent serviceIntent, String id, String channelName){
        // For the O case, the channel id and name go to CommonForegroundService.start; below O the
        // intent is started as a plain service, and the id and name are not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            Log.d(TAG,"\u65e0\u901a\u77e5\u65b9\u5f0f startForegroundService");
            CommonForegroundService.start(context, serviceIntent, id, channelName);
        } else {
            context.startService(serviceIntent);
        }
    }
}
