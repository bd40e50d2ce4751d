package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A form row: a name and a chosen value (tapped to choose it). */
public class TextNameValueLayout extends LinearLayout {

    private final TextView mTvName;
    private final TextView mTvValue;

    public TextNameValueLayout(Context context) {
        this(context, null);
    }

    public TextNameValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTvName = new TextView(context);
        mTvValue = new TextView(context);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setClickable(true);
    }

    public void setTvName(String name) {
        mTvName.setText(name);
    }

    public void setTvValue(String value) {
        mTvValue.setText(value);
    }

    public String getTvValue() {
        return mTvValue.getText().toString();
    }
}
