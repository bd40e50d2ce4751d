package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** An app package file's thumbnail: the icon of the app in the local package. */
public class ApkIconLoader extends BitmapIconLoader {

    @Override
    protected Drawable makeThumbnail(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        return app.loadIcon(pm);
    }
}
