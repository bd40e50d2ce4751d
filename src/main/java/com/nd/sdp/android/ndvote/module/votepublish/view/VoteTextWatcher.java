package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a vote option's text: cuts it to its maximum length (0: no limit) and hands each
 * change to its listener.
 */
public class VoteTextWatcher implements TextWatcher {

    public interface OnTextChangedListener {
        void afterTextChanged(Editable editable);
    }

    private final EditText mEditText;
    private final int mMaxLength;
    private final OnTextChangedListener mListener;

    public VoteTextWatcher(EditText editText, int maxLength, OnTextChangedListener listener) {
        mEditText = editText;
        mMaxLength = maxLength;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (mMaxLength > 0 && editable.length() > mMaxLength) {
            editable.delete(mMaxLength, editable.length());
            mEditText.setSelection(editable.length());
            return;
        }
        if (mListener != null) {
            mListener.afterTextChanged(editable);
        }
    }
}
