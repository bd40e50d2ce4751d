package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A form row: a name and the value the user types (with a hint and a length limit). */
public class TextNameValueEditLayout extends LinearLayout {

    private final TextView mTvName;
    private final EditText mEtValue;

    public TextNameValueEditLayout(Context context) {
        this(context, null);
    }

    public TextNameValueEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTvName = new TextView(context);
        mEtValue = new EditText(context);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mEtValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTvName(String name) {
        mTvName.setText(name);
    }

    public void setTvValueHit(String hint) {
        mEtValue.setHint(hint);
    }

    /** At most {@code length} characters may be typed; the extra filters (none: null) apply too. */
    public void setLimitlength(int length, InputFilter[] extra) {
        int n = extra == null ? 0 : extra.length;
        InputFilter[] filters = new InputFilter[n + 1];
        filters[0] = new InputFilter.LengthFilter(length);
        for (int i = 0; i < n; i++) {
            filters[i + 1] = extra[i];
        }
        mEtValue.setFilters(filters);
    }

    public String getTvValue() {
        return mEtValue.getText().toString();
    }

    public void setTvValue(String value) {
        mEtValue.setText(value);
    }

    /** The text field itself (for the sensitive word marks). */
    public TextView getTvComponent() {
        return mEtValue;
    }
}
