package com.nd.module_im.common.helper.mention;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.nd.module_im.im.widget.AtSpan;

/**
 * The @ mentions of a message's text: every "@name" that the at-decoding marked with an
 * {@link AtSpan} is shown in the link colour, like the addresses and numbers around it.
 */
public enum BaseBottomFunction {
    INSTANCE;

    public void decode(@ColorInt int color, Spannable text) {
        if (text == null) {
            return;
        }
        for (AtSpan span : text.getSpans(0, text.length(), AtSpan.class)) {
            text.setSpan(new ForegroundColorSpan(color), text.getSpanStart(span), text.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
