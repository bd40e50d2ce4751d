package com.nd.cloudatlas.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.cloudatlas.CloudAtlasImpl;

/**
 * Facts of the app itself: its version and the channel it was published through.
 */
public final class AppInfoResolver {

    /** Manifest meta-data naming the publishing channel. */
    public static final String META_CHANNEL = "CLOUDATLAS_CHANNEL";

    private AppInfoResolver() {
    }

    /** The channel set by the app, else the manifest meta-data; null when neither. */
    public static String getChannelId(Context context) {
        String channel = CloudAtlasImpl.getChannelIdSet();
        if (!TextUtils.isEmpty(channel) || context == null) {
            return channel;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(META_CHANNEL);
                return value == null ? null : value.toString();
            }
        } catch (Exception e) {
            // no meta-data
        }
        return null;
    }

    /** versionName of the app, or "" when unknown. */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
