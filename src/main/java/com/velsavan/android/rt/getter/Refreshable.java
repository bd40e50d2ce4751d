package com.velsavan.android.rt.getter;

import android.graphics.drawable.Drawable;
import android.text.TextPaint;

/**
 * The text an image belongs to: redrawn when the image is loaded; the drawables shown while it
 * loads and when it failed; the paint its formulas are drawn with.
 */
public interface Refreshable {
    void refresh();

    Drawable getLoadingRes();

    Drawable getErrorRes();

    TextPaint getTextPaint();
}
