package com.nd.sdp.android.common.ui.avatar.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.velsavan.android.monet.core.transformation.Transformation;

/**
 * 圆角：把位图的四角裁成给定半径（像素）的圆角。
 */
public class RoundCornerTransformation implements Transformation {

    private final int mRadius;

    public RoundCornerTransformation(int radius) {
        mRadius = radius;
    }

    @Override
    public Bitmap transform(Bitmap toReuse, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, paint);
        return result;
    }
}
