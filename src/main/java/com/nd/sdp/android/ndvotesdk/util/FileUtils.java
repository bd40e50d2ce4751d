package com.nd.sdp.android.ndvotesdk.util;

/**
 * File name helpers of the vote sdk.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return the extension of the file's name without the dot (e.g. "jpg"); "" when it has none
     */
    public static String getFileExtensionName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
