package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.arch.lifecycle.MutableLiveData;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binds a publish page's input field to its view model's text both ways, with an optional
 * "typed/maximum" counter.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    public static void bind(FragmentActivity activity, EditText editText, MutableLiveData<String> liveData) {
        bind(activity, editText, null, 0, liveData);
    }

    /**
     * @param maxLength the field's maximum length, 0 for none; the counter shows "typed/maxLength"
     */
    public static void bind(FragmentActivity activity, EditText editText, TextView countView, int maxLength,
                            MutableLiveData<String> liveData) {
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.equals(s, liveData.getValue())) {
                    liveData.setValue(s.toString());
                }
            }
        });
        liveData.observe(activity, text -> {
            if (!TextUtils.equals(text, editText.getText())) {
                editText.setText(text);
                if (text != null) {
                    editText.setSelection(editText.getText().length());
                }
            }
            if (countView != null) {
                countView.setText((text == null ? 0 : text.length()) + "/" + maxLength);
            }
        });
    }
}
