package com.nd.module_im.group.bean;

import android.view.View;

/**
 * A row of a screen's bottom part that makes its own view (dividers, function rows).
 */
public interface BaseBottomFunction {

    /** A new view, not yet added to a parent. */
    View createView();
}
