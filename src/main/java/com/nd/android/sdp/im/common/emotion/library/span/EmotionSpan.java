package com.nd.android.sdp.im.common.emotion.library.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The picture that the emotion library's decoder puts over an emotion code ("[group:name]") in a
 * text; the length checks count each such span as one character.
 */
public class EmotionSpan extends ImageSpan {

    public EmotionSpan(Drawable drawable, String code) {
        super(drawable, code, ALIGN_BOTTOM);
    }
}
