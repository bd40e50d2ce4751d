/*
 * Static check of the default locale's layout direction, read fresh on each call so a locale
 * change takes effect on the next check; the compat views consult it before mirroring drawables.
 */
package com.nd.sdp.im.compat.ui;

import android.support.v4.text.TextUtilsCompat;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Locale;

public class RtlBuilder {
    public RtlBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns true only when TextUtilsCompat reports a direction of 1 for Locale.getDefault(), and
     * false for any other value.
     */
    public static boolean isRtl() {
        return 1 == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }
}
