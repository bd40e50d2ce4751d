package com.nd.sdp.ele.android.download.core.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the downloader.
 */
public final class IOUtils {

    private IOUtils() {
    }

    public static void silentlyClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // closing only
            }
        }
    }
}
