/*
 * Builds styled text by loading strings and colors through the AppContextUtils context, then
 * marking ranges with foreground color, relative size or click spans. The resource-based helpers
 * load or format the text, find each match with indexOf, and pass the range to the SpannableString
 * overload of spanTextWithColor. That overload changes the same object in place and returns it.
 * Every span is set with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge of a
 * range stays unstyled.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.ui.view.CustomClickableSpan;
import com.nd.smartcan.frame.util.AppContextUtils;

public class SpanUtil {

    public SpanUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 字符串着色
     */
    public static SpannableString spanTextWithColor(@StringRes int text, @ColorRes int color) {
        Context context = AppContextUtils.getContext();
        String realText = context.getResources().getString(text);
        int realColor = context.getResources().getColor(color);
        SpannableString spannableText = new SpannableString(realText);
        return spanTextWithColor(spannableText, 0, realText.length(), realColor);
    }

    /**
     * 给文字中一处匹配的文字着色
     */
    public static SpannableString spanOneMatchTextWithColor(String sourceText, String matchText, @ColorRes int color) {
        Context context = AppContextUtils.getContext();
        // indexOf gives -1 when matchText is absent, and setSpan then throws
        // IndexOutOfBoundsException for the negative start. Callers must therefore pass text that
        // occurs in sourceText.
        int startIndex = sourceText.indexOf(matchText);
        int realColor = context.getResources().getColor(color);
        SpannableString spannableText = new SpannableString(sourceText);
        return spanTextWithColor(spannableText, startIndex, startIndex + matchText.length(), realColor);
    }

    /**
     * 给文字中一处匹配的文字着色
     */
    public static SpannableString spanOneMatchTextWithColor(@StringRes int sourceTextId, String matchText, @ColorRes int color) {
        Context context = AppContextUtils.getContext();
        // The resource string needs a placeholder that matchText fills. For example, "Sent to %s"
        // with "+86 123" gives "Sent to +86 123", and the color then covers characters 8 to 15.
        String sourceText = String.format(context.getString(sourceTextId), matchText);
        int startIndex = sourceText.indexOf(matchText);
        int realColor = context.getResources().getColor(color);
        SpannableString spannableText = new SpannableString(sourceText);
        return spanTextWithColor(spannableText, startIndex, startIndex + matchText.length(), realColor);
    }

    /**
     * 给文字中多处匹配的文字着色
     */
    public static SpannableString spanMatchTextsWithColor(@StringRes int sourceTextId, @ColorRes int color,
            Object... matchTexts) {
        return spanMatchTextsWithColorAndRelativeSize(sourceTextId, color, 0, matchTexts);
    }

    public static SpannableString spanMatchTextsWithColorAndRelativeSize(@StringRes int sourceTextId,
            @ColorRes int color, float relativeSizeProportion, Object... matchTexts) {
        Context context = AppContextUtils.getContext();
        // Every entry in matchTexts is converted to its string form below and searched for in the
        // formatted text.
        String sourceText = String.format(context.getString(sourceTextId), matchTexts);
        int realColor = context.getResources().getColor(color);
        SpannableString spannableText = new SpannableString(sourceText);
        // indexOf finds the first place each text appears anywhere in the formatted string, not
        // the place its own placeholder filled. With args 1 and 10 in "10 and 1", both spans start
        // at 0.
        for (Object matchText : matchTexts) {
            String text = String.valueOf(matchText);
            int startIndex = sourceText.indexOf(text);
            spanTextWithColor(spannableText, startIndex, startIndex + text.length(), realColor);
            // A proportion of 0 or less adds no size span. spanMatchTextsWithColor passes 0, so it
            // only colors.
            if (relativeSizeProportion > 0) {
                spanTextWithRelativeSize(spannableText, startIndex, startIndex + text.length(),
                        relativeSizeProportion);
            }
        }
        return spannableText;
    }

    public static SpannableString spanTextWithColor(String text, int startIndex, int endIndex, int color) {
        SpannableString spannableText = new SpannableString(text);
        return spanTextWithColor(spannableText, startIndex, endIndex, color);
    }

    /**
     * Changes the given SpannableString and returns that same object so calls can chain. endIndex
     * is exclusive, so (0, 3) colors the first three characters.
     */
    public static SpannableString spanTextWithColor(SpannableString text, int startIndex, int endIndex, int color) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        text.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString spanTextWithRelativeSize(SpannableString text, int startIndex, int endIndex,
            float relativeSizeProportion) {
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(relativeSizeProportion);
        text.setSpan(relativeSizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 给文本中某一段文字添加颜色和点击事件
     *
     * @param string        控件内容
     * @param start         起始位置
     * @param end           终止位置
     * @param color         颜色值
     * @param clickListener 点击事件监听器
     */
    public static void spanWithColorAndListener(SpannableStringBuilder string, int start, int end,
            int color, View.OnClickListener clickListener) {
        // With a null listener the range gets only the color span. The builder is changed in place
        // and nothing is returned. A TextView needs LinkMovementMethod before ClickableSpan clicks
        // fire.
        if (null != clickListener) {
            ClickableSpan clickableSpan = new CustomClickableSpan(clickListener);
            string.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        string.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
