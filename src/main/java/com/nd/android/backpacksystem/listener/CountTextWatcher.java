/*
 * Keeps an EditText's integer value within [minValue, maxValue] by rewriting out-of-range text
 * after each edit. The watcher attaches itself to the field in its constructor.
 */
package com.nd.android.backpacksystem.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nd.smartcan.commons.util.language.StringUtils;

public class CountTextWatcher implements TextWatcher {

    private int minValue = 0;
    private int maxValue = 0;
    private EditText editText;

    public CountTextWatcher(int minValue, int maxValue, EditText editText) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.editText = editText;
        this.editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Empty text is left alone, so the user can clear the field. Non-numeric text parses as 0
        // and is then clamped like any other value.
        if (!TextUtils.isEmpty(s)) {
            int value = StringUtils.parseStringToInt(s.toString(), 0);
            if (value > maxValue) {
                // setText fires afterTextChanged again, but the new value is in range, so the
                // second pass changes nothing. With min 1 and max 99, typing 150 becomes 99 with
                // the cursor at the end.
                editText.setText(String.valueOf(maxValue));
                editText.setSelection(editText.getText().length());
            } else if (value < minValue) {
                editText.setText(String.valueOf(minValue));
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
