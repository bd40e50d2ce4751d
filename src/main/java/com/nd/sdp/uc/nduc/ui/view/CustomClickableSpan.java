/*
 * Clickable text span that forwards clicks to a listener and drops any click within 500 ms of the
 * last accepted click on the same span.
 */
package com.nd.sdp.uc.nduc.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CustomClickableSpan extends ClickableSpan {
    private View.OnClickListener listener;
    private long mLastClickTime;
    private static final int TIME_INTERVAL = 500;

    public CustomClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View widget) {
        long now = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first click passes. An accepted click restarts the
        // window even when the listener is null.
        if (now - mLastClickTime >= TIME_INTERVAL) {
            mLastClickTime = now;
            if (listener != null) {
                listener.onClick(widget);
            }
        }
    }

    /**
     * The empty body skips ClickableSpan's default link color and underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
