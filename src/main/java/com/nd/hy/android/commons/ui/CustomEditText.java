package com.nd.hy.android.commons.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A one-line text field with a close (clear) button that shows while there is text: the button
 * clears the field, then tells its listener.
 */
public class CustomEditText extends LinearLayout {

    private final EditText mEditText;
    private final ImageView mClose;
    private OnClickListener mCloseListener;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mClose = new ImageView(context);
        mClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClose.setVisibility(GONE);
        addView(mClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
                if (mCloseListener != null) {
                    mCloseListener.onClick(v);
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mClose.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    /** Told after the close button cleared the field. */
    public void setCloseClickListener(OnClickListener listener) {
        mCloseListener = listener;
    }
}
