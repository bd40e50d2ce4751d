package com.nd.module_cloudalbum.ui.util;

import android.text.TextUtils;

import java.io.File;

/**
 * The album's local file checks.
 */
public final class LocalFileUtil {

    private LocalFileUtil() {
    }

    /** Whether a file is at the path. */
    public static boolean isExistFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
