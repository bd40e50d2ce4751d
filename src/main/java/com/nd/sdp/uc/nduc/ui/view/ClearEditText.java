package com.nd.sdp.uc.nduc.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text input with a clear button, as the older screens name it; the same view as
 * {@link com.nd.sdp.uc.nduc.custom.ClearEditText}.
 */
public class ClearEditText extends com.nd.sdp.uc.nduc.custom.ClearEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
