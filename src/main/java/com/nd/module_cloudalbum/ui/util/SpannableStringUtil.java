/*
 * Fills a string resource with a number and enlarges the number's digits by a given factor using
 * RelativeSizeSpan. If the digits cannot be found in the filled string, the text comes back
 * without any span.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class SpannableStringUtil {

    private SpannableStringUtil() {
        //避免实例化
    }

    /**
     * 返回一个设置了数字部分字体大小的字串
     *
     * @param context    Context
     * @param stringId   待处理的字串id（最终输出的字串）
     * @param number     最终字串将被填充的数字
     * @param proportion 输出字串中数字将会放大的比例
     * @return SpannableStringBuilder，如果数字找不到，返回不带样式的字串
     */
    public static SpannableStringBuilder getStringWithScale(Context context, int stringId, int number, float proportion) {
        // The number is formatted with the configuration locale so that the search text has the
        // same digits the filled resource string should contain.
        String num = String.format(context.getResources().getConfiguration().locale, "%d", number);
        String str = context.getString(stringId, number);

        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Finds the first match only: filling "You have %d photos" with 12 gives start 9 and end
        // 11, but for "1 of %d" filled with 1 the match is at 0.
        int start = str.indexOf(num);
        int end = start + num.length();

        // start is -1 when the digits are absent, for example when the resource has no %d
        // placeholder.
        if (start < 0 || end > str.length()) {
            return builder;
        }
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(proportion);
        builder.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }

}
