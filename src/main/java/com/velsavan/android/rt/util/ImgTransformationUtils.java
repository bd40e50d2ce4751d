package com.velsavan.android.rt.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Bitmap transformations of the text's images, reusing the pool's bitmaps.
 */
public final class ImgTransformationUtils {

    private ImgTransformationUtils() {
    }

    /** The bitmap scaled to fill the size, its middle kept. */
    public static Bitmap centerCrop(BitmapPool pool, Bitmap toTransform, int width, int height) {
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap recycled = pool.get(width, height, config);
        Bitmap result = TransformationUtils.centerCrop(recycled, toTransform, width, height);
        if (recycled != null && recycled != result && !pool.put(recycled)) {
            recycled.recycle();
        }
        return result;
    }
}
