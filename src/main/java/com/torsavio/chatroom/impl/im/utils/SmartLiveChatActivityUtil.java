/*
 * Static helpers for the chat room screen. One reads the screen orientation from a Context. The
 * other two measure chat text so that each emotion code found by EmotionManager counts as one
 * character, and the exceed check builds on that count.
 */
package com.torsavio.chatroom.impl.im.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 直播间Activity相关处理工具类 .
 */
public final class SmartLiveChatActivityUtil {
    /**
     * The class is final and all its other members are static, so the private constructor keeps it
     * from being instantiated.
     */
    private SmartLiveChatActivityUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Is orientation portrait boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isOrientationPortrait(Context context) {
        // A null context counts as portrait, so callers get true instead of a
        // NullPointerException.
        return (context == null)
                || (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * 计算聊天室发送的文字的长度
     *
     * @param text 文字
     * @return 长度 int
     */
    public static int checkTextLength(CharSequence text) {
        int textLength = 0;

        // Null or empty text returns 0 before any span work.
        if (TextUtils.isEmpty(text)) {
            return textLength;
        }

        // The length is measured on a copy, so removing and decoding spans here leaves the
        // caller's text unchanged.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        EmotionSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), EmotionSpan
                .class);
        if (spans != null && spans.length > 0) {
            // Existing emotion spans are cleared so that only the spans created by the decode
            // below are counted.
            for (EmotionSpan s : spans) {
                spannableStringBuilder.removeSpan(s);
            }
        }

        EmotionManager.getInstance().decode(spannableStringBuilder, 1, 1);

        spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), EmotionSpan.class);
        if (spans == null || spans.length == 0) {

            textLength = spannableStringBuilder.length();
        } else {

            textLength = spannableStringBuilder.length();

            for (EmotionSpan emotionSpan : spans) {

                int start = spannableStringBuilder.getSpanStart(emotionSpan);
                int end = spannableStringBuilder.getSpanEnd(emotionSpan);
                int minus = end - start;
                // Each emotion span shrinks to a single unit. For example, in 10 chars where a
                // 4-char code decodes at 2..6, the length is 10 - (4 - 1) = 7.
                textLength -= (minus - 1);
            }
        }


        return textLength;
    }

    /**
     * 检查长度是否超出限制
     *
     * @param maxLength 最大长度
     * @param text      文字
     */
    public static boolean checkTextLengthIsExceed(int maxLength, CharSequence text) {
        int textLength = checkTextLength(text);
        // The comparison is strict, so a count equal to the limit passes. With maxLength 20 and a
        // count of 20 the result is false.
        return maxLength < textLength;
    }


}
