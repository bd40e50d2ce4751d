package com.nd.sdp.im.common.utils.graphic;

import android.graphics.Bitmap;

/** Bitmap sizing for the IM screens' icons. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap scaled to the given height, its width in proportion; null stays null, a height of
     * 0 or less or a bitmap of that height already is given back as it is.
     */
    public static Bitmap zoomByHeight(Bitmap bitmap, int height) {
        if (bitmap == null || height <= 0 || bitmap.getHeight() <= 0 || bitmap.getHeight() == height) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * (float) height / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
