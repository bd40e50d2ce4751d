package com.nd.smartcan.content.utils;

import java.io.File;

/**
 * MD5 of files; same as {@link com.nd.smartcan.content.base.utils.Md5}.
 */
public final class Md5 {

    private Md5() {
    }

    public static String getFileMD5(File file) {
        return com.nd.smartcan.content.base.utils.Md5.getFileMD5(file);
    }

    public static String getFileMD5(String path) {
        return com.nd.smartcan.content.base.utils.Md5.getFileMD5(path);
    }
}
