package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view without the font's extra top and bottom space. */
public class NoSpaceTextView extends TextView {

    public NoSpaceTextView(Context context) {
        this(context, null);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
