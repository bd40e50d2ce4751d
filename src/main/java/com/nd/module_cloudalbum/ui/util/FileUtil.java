package com.nd.module_cloudalbum.ui.util;

import android.text.TextUtils;

import java.io.File;

/**
 * The album pages' temporary files (the scaled copies of photos being uploaded).
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the file at the path, if there is one. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
