package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.content.res.Configuration;

import com.nd.smartcan.frame.util.AppContextUtils;

/** Tells a tablet from a phone by the screen: a large or bigger screen layout counts as a pad. */
public final class PadUtil {

    private PadUtil() {
    }

    public static boolean isPad() {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
