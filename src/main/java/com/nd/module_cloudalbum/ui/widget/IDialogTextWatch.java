package com.nd.module_cloudalbum.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Watches a dialog's input: once the text changes, the error tip shown under it is hidden.
 */
public class IDialogTextWatch implements TextWatcher {

    private final TextView mErrorTips;

    public IDialogTextWatch(TextView errorTips) {
        mErrorTips = errorTips;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mErrorTips != null && mErrorTips.getVisibility() == View.VISIBLE) {
            mErrorTips.setVisibility(View.INVISIBLE);
            mErrorTips.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
