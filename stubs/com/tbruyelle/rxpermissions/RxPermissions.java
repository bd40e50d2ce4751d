/*
 * Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxPermissions 0.7, RxJava 1), which
 * Maven Central does not serve. It does not show the system permission dialog: request() answers
 * at once whether every asked permission is already granted.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;

public class RxPermissions {
    private static RxPermissions sInstance;
    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RxPermissions getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxPermissions(context);
        }
        return sInstance;
    }

    /**
     * @return one item: true when all the permissions are granted
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.just(isGranted(permissions));
    }

    private boolean isGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < 23 || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
