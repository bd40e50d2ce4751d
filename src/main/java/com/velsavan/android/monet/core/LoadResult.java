package com.velsavan.android.monet.core;

import android.graphics.Bitmap;

/**
 * What a finished load produced.
 */
public class LoadResult {

    private final Bitmap mBitmap;

    private LoadResult(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * The loaded bitmap, or null when the resource was not a bitmap (a GIF ...).
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public static class Builder {
        private Bitmap mBitmap;

        public Builder bitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            return this;
        }

        public LoadResult build() {
            return new LoadResult(mBitmap);
        }
    }
}
