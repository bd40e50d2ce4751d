package com.nd.sdp.ele.android.download.core.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * File helpers of the downloader.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The file's modification time as an HTTP date (for If-Range). */
    public static String getLastModify(File file) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(file.lastModified()));
    }
}
