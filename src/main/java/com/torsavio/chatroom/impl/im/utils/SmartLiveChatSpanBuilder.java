/*
 * A SpannableStringBuilder that also keeps a start-sorted list of the ranges where EmotionManager
 * decodes emotion codes in its text. The constructor and the four append overloads rebuild this
 * list through reset. subSequence reads the list to treat its end argument as a count of visible
 * units, where a whole emotion code counts as one unit. This stops a cut from landing inside an
 * emotion's characters.
 */
package com.torsavio.chatroom.impl.im.utils;

import android.text.SpannableStringBuilder;
import android.util.Pair;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天室相关的表情处理
 */
public class SmartLiveChatSpanBuilder extends SpannableStringBuilder {

    /**
     * [key-->(start,end)] 一个表情的字符关系
     */
    private List<Pair<Integer, Integer>> mFilterSet = new ArrayList<>();

    /**
     * Instantiates a new Smart live chat span builder.
     *
     * @param text the text
     */
    public SmartLiveChatSpanBuilder(CharSequence text) {
        super(text);
        // reset runs after super so that the ranges cover the text passed to the constructor.
        reset();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @see SpannableStringBuilder#append(CharSequence)
     */
    @Override
    public SpannableStringBuilder append(CharSequence text) {
        super.append(text);
        // Each append changes the text, so the emotion ranges are rebuilt at once to keep
        // subSequence's offsets matching the current content.
        reset();
        return this;
    }


    /**
     * @see SpannableStringBuilder#append(char)
     */
    @Override
    public SpannableStringBuilder append(char text) {
        super.append(text);
        reset();
        return this;
    }


    /**
     * @see SpannableStringBuilder#append(CharSequence, int, int)
     */
    @Override
    public SpannableStringBuilder append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        reset();
        return this;
    }


    /**
     * @see SpannableStringBuilder#append(CharSequence, Object, int)
     */
    @Override
    public SpannableStringBuilder append(final CharSequence text, final Object what, final int flags) {
        super.append(text, what, flags);
        reset();
        return this;
    }

    /**
     * Clears and rebuilds mFilterSet. It works on a copy, so stripping and decoding spans never
     * changes this builder's own spans.
     */
    private void reset() {
        mFilterSet.clear();

        //copy string
        SpannableStringBuilder text = new SpannableStringBuilder(SmartLiveChatSpanBuilder.this);

        EmotionSpan[] spans = text.getSpans(0, text.length(), EmotionSpan.class);
        if (spans != null && spans.length > 0) {
            // Old emotion spans are dropped so that only spans from the fresh decode are recorded.
            for (EmotionSpan s : spans) {
                text.removeSpan(s);
            }
        }
        EmotionManager.getInstance().decode(text, 1, 1);

        spans = text.getSpans(0, text.length(), EmotionSpan.class);
        for (EmotionSpan span : spans) {
            if (span != null) {
                mFilterSet.add(new Pair<>(text.getSpanStart(span), text.getSpanEnd(span)));
            }
        }

        //表情映射缓存排序
        Collections.sort(mFilterSet, new Comparator<Pair<Integer, Integer>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(final Pair<Integer, Integer> lhs, final Pair<Integer, Integer> rhs) {
                // Sorts ascending by start. subSequence walks the list forward and relies on this
                // order.
                return lhs.first.compareTo(rhs.first);
            }
        });
    }

    /**
     * @see SpannableStringBuilder#subSequence(int, int)
     */
    @Override
    public CharSequence subSequence(final int start, final int end) {
        /**
         * 将当前字符在原始字符串中的位置，加上一个修正值
         */
        int iOriginIndex = start;
        final int iSize = mFilterSet.size();
        int iFilterSetIndex = 0;

        // Each pass uses one visible unit: a plain char moves iOriginIndex by 1, and an emotion
        // range moves it by the range's full width. For "ab[xx]cd" with an emotion at 2..6,
        // subSequence(0, 4) steps iOriginIndex 0→1→2→6→7 and returns "ab[xx]c".
        for (int i = start; i < end; i++) {
            /**
             * 根据iOriginIndex与当前的iFilter.key的相对位置来修正iOriginIndex
             */
            boolean isEmoji = false;
            // iFilterSetIndex skips ranges already used, so each emotion range widens the cut at
            // most once.
            if (iFilterSetIndex < iSize) {
                for (int j = iFilterSetIndex; j < iSize; j++) {
                    final Pair<Integer, Integer> filter = mFilterSet.get(j);
                    // 如果位置位于filter中则修正原始index
                    if (iOriginIndex >= filter.first && i < filter.second) {
                        isEmoji = true;
                        iOriginIndex += filter.second - filter.first;
                        iFilterSetIndex++;
                        break;
                    }
                }
            }

            if (!isEmoji) {
                iOriginIndex++;
            }
        }

        // A cut near the end can overshoot. Calling subSequence(0, 8) on the 8-char example
        // reaches 11 and is clamped back to 8.
        if (iOriginIndex > length()) {
            iOriginIndex = length();
        }
        // Only the end is remapped. The start is passed through unchanged as a raw char index.
        return super.subSequence(start, iOriginIndex);
    }

}
