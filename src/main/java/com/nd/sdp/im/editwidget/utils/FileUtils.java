package com.nd.sdp.im.editwidget.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the edit widget.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * A content-service path starts with its service name: "/im_group/invitation" gives "im_group".
     */
    public static String getServiceNameFromCsPath(String csPath) {
        if (TextUtils.isEmpty(csPath)) {
            return "";
        }
        String path = csPath.startsWith("/") ? csPath.substring(1) : csPath;
        int end = path.indexOf('/');
        return end < 0 ? path : path.substring(0, end);
    }
}
