/*
 * Posts and cancels notifications, creates the silent, high-importance channel that Android O and
 * later require, and shows toasts from any thread. showNotification creates the channel first on O
 * and later and then posts. toastSaveSuccess resolves a saved item's file path through the media
 * store before showing a toast.
 */
package com.nd.android.sdp.dm.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.android.sdp.dm.log.Logger2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NotificationUtils {
    /**
     * 取消通知
     *
     * @param context context
     * @param tag tag
     * @param notificationId notificationId
     */
    public static void cancelNotification(@NonNull Context context, @Nullable String tag, int notificationId) {
        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager makes the cancel a silent no-op.
        if (notifyManager != null) {
            notifyManager.cancel(tag, notificationId);
        }
    }

    /**
     * 显示通知
     *
     * @param context context
     * @param tag tag
     * @param notificationId notificationId
     * @param notification notification
     * @param channelId channelId
     * @param channelName channelName
     */
    public static void showNotification(@NonNull Context context, @Nullable String tag, int notificationId, @NonNull Notification notification, String channelId, @StringRes int channelName) {
        // android 8.x之后必须创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O onward a notification posted to a channel that does not exist is not shown,
            // so the channel is created first.
            createChannel(context, channelId, channelName);
        }
        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.notify(tag, notificationId, notification);
    }

    /**
     * 创建通知渠道
     *
     * @param context context
     * @param channelId channelId
     * @param channelName channelName
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannel(@NonNull Context context, @NonNull String channelId, @StringRes int channelName) {
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only once. An existing channel with this id is left as it is, so
        // changes to the settings below do not reach a channel that already exists.
        if (notifyManager != null && notifyManager.getNotificationChannel(channelId) == null) {
            String channelNameStr = context.getResources().getString(channelName);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelNameStr, NotificationManager.IMPORTANCE_HIGH);
            // Sound, lights and vibration are all turned off, so progress updates stay quiet
            // despite the high importance.
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notifyManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void toastSaveSuccess(Context context, Uri uri) {
        try {
            if (context != null && uri != null) {
                // Looks up the "_data" column for the uri; when no item is found, the uri's own
                // path is shown instead. Any Throwable is logged rather than thrown.
                MediaItem item = AndroidMediaStoreHelper.queryDetail(context, uri, new String[]{"_data"}, null, null);
                String localPath = item != null ? item.getData() : uri.getPath();
                final String toast = String.format(context.getResources().getString(R.string.downloadmanager_download_complete_content), localPath);
                showToast(context, toast);
            }
        } catch (Throwable e) {
            Logger2.error("NotificationUtils", "toastSaveSuccess error = " + e.getMessage());
        }
    }

    /**
     * show msg
     *
     * @param context context
     * @param msg     msg
     */
    public static void showToast(@NonNull final Context context, final String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            // On the main thread the toast is shown directly with LENGTH_LONG. From any other
            // thread it is posted to the main thread and shown with LENGTH_SHORT.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Toast.makeText(context, msg,
                        Toast.LENGTH_LONG).show();
            } else {
                Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(String s) {
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // A failure to show the toast is ignored.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        }
    }

}
