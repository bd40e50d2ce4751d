package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The emotion library's edit text: the input box of chats, comments and editors, where emotion
 * codes are typed and kept as text.
 */
public class EmotionAppcompatEditText extends AppCompatEditText {

    public EmotionAppcompatEditText(Context context) {
        super(context);
    }

    public EmotionAppcompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionAppcompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
