package com.nd.sdp.android.common.ui.avatar.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.velsavan.android.monet.core.transformation.Transformation;

/**
 * 圆形头像：取位图中央的正方形，裁成内切圆。
 */
public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap toReuse, Bitmap toTransform, int outWidth, int outHeight) {
        return toCircle(toTransform);
    }

    /**
     * 把位图中央的正方形裁成圆形，圆外透明
     */
    public static Bitmap toCircle(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }
}
