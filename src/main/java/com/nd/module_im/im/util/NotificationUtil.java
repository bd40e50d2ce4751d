/*
 * Decides whether to prompt the user to enable notifications and opens the app's system settings
 * page. A prompt is needed only when notifications are disabled and the version code stored under
 * CUR_APP_VERSIONCODE (default 0) is lower than the installed one; saveCurrAppVersion stores the
 * installed code. Together these limit the prompt to at most one per app version while
 * notifications stay off.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class NotificationUtil {
    /**
     * Preference key for the version code recorded when the prompt was last answered.
     */
    public static final String CUR_APP_VERSIONCODE = "appVerionCode";

    /**
     * Returns 0 when the package info cannot be found.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * The write runs on a fixed thread pool, so it may not be finished when this method returns.
     */
    public static void saveCurrAppVersion(final Context context) {
        RxUtils.startActionWithFixedThreadPool(new Action0() {
            @Override
            public void call() {
                IMSharedPrefUtils.saveInt(CUR_APP_VERSIONCODE, getVersionCode(context));
            }
        });
    }


    /**
     * Emits one Boolean. When notifications are enabled, false is emitted synchronously; otherwise
     * the preference is read on the IO scheduler and the result is delivered on the main thread.
     */
    public static Observable<Boolean> checkNeedPopupSetNotifyDialogWithSub(final Context context) {
        Observable<Boolean> o;
        if (isCanNotification(context)) {
            o = Observable.just(false);
        } else {
            o = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    boolean needShow = false;
                    int lastVersionCode = IMSharedPrefUtils.getInt(CUR_APP_VERSIONCODE, 0);
                    // Example: a stored 0 and an installed 12 give true; after 12 has been saved,
                    // the result is false.
                    if (lastVersionCode < getVersionCode(context)) {
                        needShow = true;
                    }
                    subscriber.onNext(needShow);
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn((AndroidSchedulers.mainThread()));
        }

        return o;

    }

    public static void gotoSet(Context context) {
        try {
            // 跳转到应用详情设置页
            Intent intent = new Intent();
            // Opens the system app-details screen for this package; any failure to start it is
            // only printed.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflects whether the user has blocked notifications for this app.
     */
    private static boolean isCanNotification(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }
}
