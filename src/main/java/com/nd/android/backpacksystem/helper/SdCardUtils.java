/*
 * Resolves a "backpack" cache folder and builds file paths inside it. It prefers the external card
 * cache when a card is present, falls back to internal cache storage when no card path was found,
 * and creates the folder if it is missing.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import utils.CommonSdCardUtils;

public class SdCardUtils {
    public static File getCacheFolder(Context context) {
        String cacheFolder = "";
        if (CommonSdCardUtils.isSdCardExist()) {
            cacheFolder = CommonSdCardUtils.getSDCardCacheDir(context).getPath();
        }
        if (TextUtils.isEmpty(cacheFolder)) {
            cacheFolder = CommonSdCardUtils.getInternalStoreCacheDir(context).getPath();
        }
        File imgFolder = new File(cacheFolder, "backpack");
        if (!imgFolder.exists()) {
            imgFolder.mkdirs();
        }
        return imgFolder;
    }

    /**
     * The extension is appended as given, so it must carry its own dot: "gift" + ".png" gives
     * gift.png.
     */
    public static String getStorePath(Context context, String fileName, String extension) {
        File imgFolder = getCacheFolder(context);
        File file = new File(imgFolder, fileName + extension);
        return file.getAbsolutePath();
    }
}
