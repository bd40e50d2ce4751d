package com.nd.sdp.android.common.ui.avatar.transformation;

import android.graphics.Bitmap;

import com.velsavan.android.monet.core.transformation.Transformation;

/**
 * 方形头像：取位图中央的正方形，不裁圆。
 */
public class SquareTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap toReuse, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        if (size == toTransform.getWidth() && size == toTransform.getHeight()) {
            return toTransform;
        }
        return Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                (toTransform.getHeight() - size) / 2, size, size);
    }
}
