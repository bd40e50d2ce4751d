package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.StatFs;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.DefaultKvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * The device and app description (the "user portrait") that the grey update request sends:
 * platform, system version, language, device model, app version and build, region and free disk
 * space, under the keys of {@link ApfGreyUpdateUtils}.
 */
public class UpdateKvProvider extends DefaultKvDataProviderBase {
    private static final String TAG = "UpdateKvProvider";

    public UpdateKvProvider(Context context, String language) {
        super(ApfGreyUpdateUtils.PROVIDER_NAME, Collections.singletonList(ApfGreyUpdateUtils.PROVIDER_FILTER_NAME),
                describe(context, language));
    }

    private static HashMap<String, String> describe(Context context, String language) {
        HashMap<String, String> data = new HashMap<>();
        data.put(ApfGreyUpdateUtils.PROVIDER_KEY_PACKAGE_NAME, context.getPackageName());
        String envClient = AppFactory.instance().getEnvironment("env_client");
        data.put(ApfGreyUpdateUtils.PROVIDER_KEY_ENV_CLIENT, envClient == null ? "" : envClient);
        data.put(ApfGreyUpdateUtils.PROVIDER_KEY_PLATFORM, "android");
        data.put(ApfGreyUpdateUtils.PROVIDER_KEY_SYSTEM_VERSION, Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        data.put(ApfGreyUpdateUtils.PROVIDER_KEY_LANGUAGE, language == null ? "" : language);
        data.put(ApfGreyUpdateUtils.PROVIDER_KEY_DEVICE_MODEL_ID, Build.MODEL == null ? "" : Build.MODEL);
        data.put(ApfGreyUpdateUtils.PROVIDER_KEY_GEOGRAPHIC, Locale.getDefault().getCountry());
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        data.put(ApfGreyUpdateUtils.PROVIDER_KEY_BUILD_CONFIG, debuggable ? "debug" : "release");
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.put(ApfGreyUpdateUtils.PROVIDER_KEY_VERSION_NAME, info.versionName == null ? "" : info.versionName);
            data.put(ApfGreyUpdateUtils.PROVIDER_KEY_BUILD_CODE, String.valueOf(info.versionCode));
        } catch (Exception e) {
            Logger.w(TAG, "no package info: " + e.getMessage());
        }
        try {
            StatFs stat = new StatFs(context.getFilesDir().getPath());
            data.put(ApfGreyUpdateUtils.PROVIDER_KEY_DISK_SPACE, String.valueOf(stat.getAvailableBytes()));
        } catch (Exception e) {
            Logger.w(TAG, "no disk space: " + e.getMessage());
        }
        return data;
    }
}
