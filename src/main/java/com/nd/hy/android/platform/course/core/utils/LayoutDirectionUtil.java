/*
 * Reports whether a context's current configuration uses right-to-left layout. Below Jelly Bean
 * MR1, where the layout direction API is absent, it always returns false.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class LayoutDirectionUtil {

    public LayoutDirectionUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isLayoutDirectionRtl(Context context) {

        boolean isRtl = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            Configuration configuration = context.getResources().getConfiguration();

            isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }

        return isRtl;
    }
}
