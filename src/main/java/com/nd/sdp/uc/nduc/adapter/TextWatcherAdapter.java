package com.nd.sdp.uc.nduc.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 {@link TextWatcher}，子类只覆盖需要的方法。
 */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
