package com.nd.module_im.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A length filter that also tells when an input was cut because it would pass the maximum.
 */
public class LengthFilterWithCallback extends InputFilter.LengthFilter {

    /** Told when an input is cut at the maximum length. */
    public interface LengthBeyond {
        void onLengthBeyond();
    }

    private final LengthBeyond mCallback;

    public LengthFilterWithCallback(int max, LengthBeyond callback) {
        super(max);
        mCallback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        // null keeps the input as it is; anything else is the input cut (or nothing kept)
        if (result != null && mCallback != null) {
            mCallback.onLengthBeyond();
        }
        return result;
    }
}
