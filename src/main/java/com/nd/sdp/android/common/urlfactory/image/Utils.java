/*
 * Maps a requested display width onto one of the content-service thumbnail size buckets, and picks
 * the image file extension from the Android API level. The csclient builders use both to fill in
 * their defaults.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.os.Build;
import android.support.annotation.IntRange;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

public class Utils {

    public Utils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Rounds down to the largest bucket that does not exceed the width. For example, 500 falls in
     * [480, 640) and yields SIZE_480, 119 yields SIZE_80, and anything from 960 up yields
     * SIZE_960. Zero is treated as no width and maps to SIZE_640.
     */
    public static CsManager.CS_FILE_SIZE getSizeFromWidth(@IntRange(from = 0) int width) {
        if (width == 0) {
            return CsManager.CS_FILE_SIZE.SIZE_640;
        }

        if (width < 120) {
            return CsManager.CS_FILE_SIZE.SIZE_80;
        } else if (width < 160) {
            return CsManager.CS_FILE_SIZE.SIZE_120;
        } else if (width < 240) {
            return CsManager.CS_FILE_SIZE.SIZE_160;
        } else if (width < 320) {
            return CsManager.CS_FILE_SIZE.SIZE_240;
        } else if (width < 480) {
            return CsManager.CS_FILE_SIZE.SIZE_320;
        } else if (width < 640) {
            return CsManager.CS_FILE_SIZE.SIZE_480;
        } else if (width < 960) {
            return CsManager.CS_FILE_SIZE.SIZE_640;
        } else {
            return CsManager.CS_FILE_SIZE.SIZE_960;
        }
    }

    /**
     * Returns WebP from API 18 (JELLY_BEAN_MR2) on and JPEG below it.
     */
    public static String ext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return "webp";
        }
        return "jpg";
    }
}
