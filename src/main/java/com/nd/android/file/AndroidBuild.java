/*
 * Tells whether scoped storage applies: true only when the device runs API 29 (Android 10) or
 * later and the app's targetSdkVersion is also at least 29.
 */
package com.nd.android.file;

import android.content.Context;
import android.os.Build;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AndroidBuild {

    public AndroidBuild() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否处于分区存储模式
     */
    public static boolean isScopedStorage(Context ctx) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q // 如果当前手机系统版本不低于10
                && ctx.getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q; // 如果当前app的targetsdkversion大于28
    }
}
