package com.nd.hy.android.platform.course.core.player;

import com.nd.up91.security.FileCrypt;

/**
 * The course's downloaded files are kept encrypted with the study flag (the one the download thread
 * factory encrypts them with): decoded for reading, encoded again afterwards.
 */
public class FileCryptHelper {

    public static final String ENCRYPT_FLAG = "coursestudy_encrypt_flagyou";

    public static void encode(String path) {
        FileCrypt.encode(toFilePath(path), ENCRYPT_FLAG);
    }

    public static void decode(String path) {
        FileCrypt.decode(toFilePath(path), ENCRYPT_FLAG);
    }

    private static String toFilePath(String path) {
        return path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
    }
}
