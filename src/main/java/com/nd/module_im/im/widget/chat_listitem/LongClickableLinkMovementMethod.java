package com.nd.module_im.im.widget.chat_listitem;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Link handling of a chat text: a tap on a link opens it, a long press anywhere on the text goes
 * to the long-press listener (the message's menu) and opens no link.
 */
public class LongClickableLinkMovementMethod extends LinkMovementMethod {

    private final View.OnLongClickListener mLongClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLongPressed;
    private Runnable mLongPressRunnable;

    public LongClickableLinkMovementMethod(View.OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLongPressed = false;
            cancelLongPress();
            mLongPressRunnable = new Runnable() {
                @Override
                public void run() {
                    mLongPressed = true;
                    if (mLongClickListener != null) {
                        mLongClickListener.onLongClick(widget);
                    }
                }
            };
            mHandler.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            cancelLongPress();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            cancelLongPress();
            if (mLongPressed) {
                return true;
            }
            ClickableSpan link = findLink(widget, buffer, event);
            if (link != null) {
                link.onClick(widget);
            } else {
                widget.performClick();
            }
            return true;
        }
        return true;
    }

    private void cancelLongPress() {
        if (mLongPressRunnable != null) {
            mHandler.removeCallbacks(mLongPressRunnable);
            mLongPressRunnable = null;
        }
    }

    private static ClickableSpan findLink(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        return links.length == 0 ? null : links[0];
    }
}
