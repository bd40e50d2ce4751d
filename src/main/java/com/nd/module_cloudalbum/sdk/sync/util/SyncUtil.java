package com.nd.module_cloudalbum.sdk.sync.util;

import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.Image;

import java.io.File;

/**
 * Helpers of the local copy: an image's id (its src on the content service) and whether a
 * downloaded image file is there.
 */
public final class SyncUtil {

    private SyncUtil() {
    }

    public static String getImageId(Image image) {
        return image == null ? null : image.getSrc();
    }

    public static boolean isImageFileAvailable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
