package com.nd.android.sdp.im.boxparser.flexbox.element.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;

/**
 * A box message's text input that gives up its focus when the soft keyboard is closed with the
 * back key, so the chat list around it does not stay scrolled to the input.
 */
public class MissFocusEditText extends AppCompatEditText {

    public MissFocusEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
