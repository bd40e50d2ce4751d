package com.nd.android.im.remind.ui.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Tells the phone makers whose systems keep their own switch for windows over other apps.
 */
final class RomUtils {

    private static final String[] SPECIAL = {"xiaomi", "huawei", "honor", "meizu", "oppo", "vivo"};

    private RomUtils() {
    }

    static boolean isDomesticSpecialRom(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        for (String special : SPECIAL) {
            if (maker.contains(special)) {
                return true;
            }
        }
        return false;
    }
}
