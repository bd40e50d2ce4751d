package com.nd.smartcan.commons.util.system.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet closing.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    /** Closes each non-null item, ignoring failures. */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
