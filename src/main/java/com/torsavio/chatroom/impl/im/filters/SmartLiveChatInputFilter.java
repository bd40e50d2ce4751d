/*
 * Limits how much text an Android input field accepts, measuring both the typed text and the
 * existing field content with SmartLiveChatActivityUtil.checkTextLength. The filter returns null
 * to accept the input as typed, a shortened prefix of it, or an empty string to reject it. When
 * the field already holds emotion spans, each span counts as one unit against mMaxLength but
 * occupies several raw characters. The filter therefore converts the limit into a raw character
 * budget before cutting. Cuts go through SmartLiveChatSpanBuilder first and fall back to a plain
 * subSequence when that yields nothing.
 */
package com.torsavio.chatroom.impl.im.filters;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatActivityUtil;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatSpanBuilder;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @desc 输入长度限制
 */
public class SmartLiveChatInputFilter implements InputFilter {

    /**
     * Limit in checkTextLength units, not raw chars; the method compares it against
     * checkTextLength results and turns it into a raw char count only when emotion spans exist.
     */
    private int mMaxLength;

    public SmartLiveChatInputFilter(int maxLength) {
        mMaxLength = maxLength;
        // 保留对 ImAppFix 的类引用，不会执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public synchronized CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // An empty source (for example a deletion) is never limited.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        int sourceTextlength = SmartLiveChatActivityUtil.checkTextLength(source);// 输入字符串的长度

        // 控件上无字符
        if (TextUtils.isEmpty(dest)) {
            if (mMaxLength >= sourceTextlength) {
                return null;// 输入字符未超出上限，在控件上原样显示
            }else{
                // 先按表情切分截取前 mMaxLength 个字符（不超过输入长度），结果为空时退回普通截取
                int cut = Math.min(mMaxLength, source.length());
                CharSequence src = new SmartLiveChatSpanBuilder(source).subSequence(0, cut);
                if (TextUtils.isEmpty(src)) {
                    src = source.subSequence(0, cut);
                }
                return src;
            }

        }
        // 控件上有字符
        int destTextLength = SmartLiveChatActivityUtil.checkTextLength(dest);// 原控件上的字符长度
        if (sourceTextlength + destTextLength - mMaxLength <= 0) {
            return null;// 输入字符未超出上限，在控件上原样显示
        }

        // 取出原先表情所占据的位置，计算最大可输入的值
        int realMaxLength = 0;
        EmotionSpan[] spans = dest.getSpans(0, dest.length(), EmotionSpan.class);
        if (spans == null || spans.length == 0) {
            realMaxLength = mMaxLength;
        } else {
            for (EmotionSpan span : spans) {
                if (span == null) {
                    continue;
                }

                //表情的实际长度
                int spanLength = dest.getSpanEnd(span) - dest.getSpanStart(span);
                realMaxLength += spanLength;
            }
            // Each span counts as one unit, so the budget is the spans' raw width plus the
            // remaining units; e.g. max 10 with two 4-char spans gives 8 + (10 - 2) = 16 raw
            // chars.
            realMaxLength = realMaxLength + (mMaxLength - spans.length);//加上普通字符长度的实际可输入的数量
        }

        // Raw chars still free once the dstart..dend range is replaced; e.g. budget 16, dest
        // length 15, nothing selected gives 1.
        int length = realMaxLength - (dest.length() - (dend - dstart));

        /*
        * 只剩一个位置且输入的是emoji时，原样显示
        */
        if (length == 1 && SmartLiveChatUtils.INSTANCE.isEmoji(source.toString())) {
            // With one slot left, a multi-char emoji is still accepted whole rather than split.
            return null;
        }

        // A negative remainder is clamped to zero here and then used as the cut-off below.
        length = Math.max(length, 0);
        if (length >= source.length()) {
            // 被限制字数，大于字符串长度时，直接输入
            length = realMaxLength - (dest.length() - (dend - dstart));
            if (length <= 0) {
                return "";//截取为空时返回空串
            }

            // When the typed range fits in the remaining slots, it is accepted unchanged.
            if (length >= end - start) {
                return null;// 输入字符串长度小于剩下的字符空位，在控件上原样显示
            }
        }

        // 先按表情切分截取，结果为空时退回普通截取

        SmartLiveChatSpanBuilder spanBuilder = new SmartLiveChatSpanBuilder(source);
        // The second argument is an end index, so the kept prefix ends at index length.
        CharSequence src = spanBuilder.subSequence(start, length);
        if (TextUtils.isEmpty(src)) {
            src = source.subSequence(start, length);
        }

        return src;// 返回的剩余字符串，在控件上原样显示
    }

}
