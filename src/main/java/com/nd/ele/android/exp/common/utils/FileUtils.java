/*
 * Returns the last path segment: with "/" as the separator, "a/b/c.png" gives "c.png" and "a/b/"
 * gives an empty string.
 */
package com.nd.ele.android.exp.common.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class FileUtils {

    public FileUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getFileName(String localPath) {
        if(!TextUtils.isEmpty(localPath)){
            int filePosi = localPath.lastIndexOf(File.separator);
            if (filePosi != -1)
                return localPath.substring(filePosi + 1);
        }
        // Null input, empty input, or input with no separator is returned unchanged.
        return localPath;
    }
}
