package com.nd.sdp.ele.android.download.ui.utils;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/**
 * Free and total space of the storage downloads go to, for the download lists' storage line.
 */
public final class StoreUtil {

    private StoreUtil() {
    }

    private static StatFs stat() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    /** Free bytes. */
    public static long getAvailable() {
        StatFs stat = stat();
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /** Total bytes. */
    public static long getTotalSize() {
        StatFs stat = stat();
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /** A size as text in the largest fitting unit, e.g. "1.5G", "300M", "12K". */
    public static String formatSize2Str(long size) {
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.0fK", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.0fM", mb);
        }
        return String.format(Locale.US, "%.1fG", mb / 1024d);
    }

    public static String getAvailaleSizeFormat() {
        return formatSize2Str(getAvailable());
    }
}
