package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * A local apk's thumbnail: the icon of the application in it.
 */
public class ApkIconLoader extends LocalThumbLoader {

    @Override
    protected Drawable makeThumb(Context ctx, String path) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        return appInfo.loadIcon(pm);
    }
}
