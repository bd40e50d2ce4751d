/*
 * Reports whether the device's default locale lays text out right to left, by asking the support
 * library for that locale's layout direction.
 */
package com.nd.sdp.rtlviewpager;

import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Locale;

public class RtlBuild {
    public RtlBuild() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
