/*
 * Contract for appending a span, sized and coloured by the given int values, to a piece of text.
 */
package com.nd.android.im.extend.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.Spannable;

/**
 * 文字工具类
 */
public interface ITextUtil {

    Spannable appendSpan(Context context, Spannable text, int size, @ColorInt int colorResId);

}
