package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether the user has enlarged the system font: the note views then use their layouts made for
 * larger text.
 */
public class FontSetUtil {

    public static boolean isEnable(Context context) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.fontScale > 1.0f;
    }
}
