package com.velsavan.android.rt.getter.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image of the text aligned to its line: 0 the bottom, 1 the baseline, 2 the centre.
 */
public class AlignImageSpan extends ImageSpan {

    private final int mAlign;

    public AlignImageSpan(Drawable drawable, String source, int align) {
        super(drawable, source);
        mAlign = align;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int height = drawable.getBounds().height();
        int transY;
        if (mAlign == 2) {
            transY = top + (bottom - top - height) / 2;
        } else if (mAlign == 1) {
            transY = y - height;
        } else {
            transY = bottom - height;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
