package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One button of the picker bar (image, emotion, video record ...).
 */
public abstract class BasePicker extends FrameLayout {
    public BasePicker(Context context) {
        super(context);
    }
}
