package com.velsavan.android.monet.glide.util;

/**
 * Switches of the Glide worker.
 */
public final class Config {

    private Config() {
    }

    /**
     * Requests choose their decode format (a decode error is retried with ARGB_8888).
     */
    public static boolean isSupportDecodeFormat() {
        return true;
    }

    /**
     * The Glide module puts in its own bitmap pool.
     */
    public static boolean isUseCustomBitmapPool() {
        return false;
    }
}
