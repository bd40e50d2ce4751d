package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The certificate pages' title bar (the e-learning screens' title bar). */
public class SimpleHeader extends com.nd.hy.ele.common.widget.header.SimpleHeader {

    public SimpleHeader(Context ctx) {
        super(ctx);
    }

    public SimpleHeader(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public SimpleHeader(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }
}
