package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The my-study search's keyword field (the common text field with its close button), telling a
 * watcher of each change of its text.
 */
public class CustomEditText extends com.nd.hy.android.commons.ui.CustomEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomTextWatcher(final CustomTextWatcher watcher) {
        getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Told of each change of the text. */
    public interface CustomTextWatcher {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
