package com.nd.android.sdp.im.boxparser.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that ends a text too long for its lines with an ellipsis; with
 * {@link #setEllipsizeText} the ellipsis goes before the text's last characters instead (a file
 * name keeps its ending).
 */
public class EllipsizeTextView extends TextView {

    private String mEllipsis;
    private int mKeepEnd = -1;
    private boolean mCutting;

    public EllipsizeTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Cuts a text too long for the view in its middle: its start, the ellipsis, its last keepEnd characters. */
    public void setEllipsizeText(String ellipsis, int keepEnd) {
        mEllipsis = ellipsis;
        mKeepEnd = keepEnd;
        setEllipsize(null);
        setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mKeepEnd < 0 || mCutting) {
            return;
        }
        String text = getText().toString();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || text.length() <= mKeepEnd || getPaint().measureText(text) <= width) {
            return;
        }
        String tail = text.substring(text.length() - mKeepEnd);
        float avail = width - getPaint().measureText(mEllipsis + tail);
        int head = text.length() - mKeepEnd;
        while (head > 0 && getPaint().measureText(text, 0, head) > avail) {
            head--;
        }
        mCutting = true;
        setText(text.substring(0, head) + mEllipsis + tail);
        mCutting = false;
    }
}
