package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The album page header's bar of the owner's used album space (a horizontal progress bar).
 */
public class VolumeProgressBar extends ProgressBar {

    public VolumeProgressBar(Context context) {
        this(context, null);
    }

    public VolumeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
