package com.nd.sdp.android.check.spell.view;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

/**
 * The chat input's spell check: {@code Speller.with(activity).autoCheck(editText)} has the text
 * checked as it is typed, by the system's spell checker (misspelt words underlined, with
 * suggestions).
 */
public final class Speller {

    private final Activity mActivity;

    private Speller(Activity activity) {
        mActivity = activity;
    }

    public static Speller with(Activity activity) {
        return new Speller(activity);
    }

    public void autoCheck(EditText editText) {
        if (mActivity == null || editText == null) {
            return;
        }
        int inputType = editText.getInputType();
        if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            editText.setInputType((inputType & ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        }
    }
}
