package com.velsavan.android.monet.core.transformation;

import android.graphics.Bitmap;

/**
 * Turns a loaded bitmap into the one that is shown (crop, round, blur ...).
 */
public interface Transformation {

    /**
     * @param toReuse     a bitmap the transformation may draw into, or null
     * @param toTransform the decoded bitmap
     * @param outWidth    width of the target in pixels
     * @param outHeight   height of the target in pixels
     * @return the bitmap to show
     */
    Bitmap transform(Bitmap toReuse, Bitmap toTransform, int outWidth, int outHeight);
}
