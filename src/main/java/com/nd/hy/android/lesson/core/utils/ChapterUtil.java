package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import com.nd.hy.android.commons.util.device.ResourceUtils;

/**
 * Catalogue row helpers of the lesson's chapter and knowledge lists.
 */
public class ChapterUtil {

    /** The left indent of a row at the given (clamped) depth: 10dp a level. */
    public static int getMarginValue(Context context, int depth) {
        return ResourceUtils.dpToPx(context, 10.0F) * depth;
    }
}
