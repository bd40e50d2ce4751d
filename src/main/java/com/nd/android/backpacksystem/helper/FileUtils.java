package com.nd.android.backpacksystem.helper;

import java.net.HttpURLConnection;

/**
 * File download helpers of the backpack.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The length of the answer's body from its headers: "Content-Length" read as a long (lengths
     * past the int range), else the total of "Content-Range" (e.g. "bytes 0-99/2048").
     *
     * @return the length; -1 when the headers give none
     */
    public static long getContentLength(HttpURLConnection connection) {
        String length = connection.getHeaderField("Content-Length");
        if (length != null) {
            try {
                return Long.parseLong(length.trim());
            } catch (NumberFormatException e) {
                // fall through to the range
            }
        }
        String range = connection.getHeaderField("Content-Range");
        if (range != null && range.lastIndexOf('/') >= 0) {
            try {
                return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
}
