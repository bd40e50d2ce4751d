package com.nd.hy.ele.android.search.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search pages' keyword field (the common text field with its close button).
 */
public class XCustomEditText extends com.nd.hy.android.commons.ui.CustomEditText {

    public XCustomEditText(Context context) {
        super(context);
    }

    public XCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
