/*
 * Renders a watermark string into a bold, anti-aliased ARGB bitmap just large enough to hold it.
 * The text width from measureText and the height from ascent to descent are rounded up to whole
 * pixels. The text is then drawn at x 0 with its baseline centred vertically in that height.
 */
package com.quanorio.media.live.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TextBitmapUtil {

    public TextBitmapUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 测量文本长度
     */
    private static float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * 文本高度（ascent到descent的距离）
     */
    private static float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * 打字机基线位置
     */
    private static float getBaselineOffset(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.leading - fontMetrics.ascent;
    }

    public static Bitmap createTextBitmap(String waterMark, int waterMarkColor, float waterMarkSize) {
        Paint textPaint = new Paint();
        Typeface plain = Typeface.DEFAULT_BOLD;
        Typeface typeface = Typeface.create(plain, Typeface.BOLD);
        textPaint.setTypeface(typeface);
        textPaint.setColor(waterMarkColor);
        textPaint.setTextSize(waterMarkSize);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);

        //如果要生成宽高为浮点数的bitmap，需要对宽高取ceil
        float w = measureTextWidth(textPaint, waterMark);//计算文本宽度
        float h = getTextHeight(textPaint);

        int ceilW,ceilH;
        // Manual ceiling: 120.0 stays 120, while 120.3 becomes 121. An empty string measures 0
        // wide, and Bitmap.createBitmap rejects a zero width.
        if (w % 1 == 0) {
            ceilW = (int) w;
        } else {
            ceilW = (int) w + 1;
        }

        if (h % 1 == 0) {
            ceilH = (int) h;
        } else {
            ceilH = (int) h + 1;
        }

        //创造背景
        Bitmap bitmap = Bitmap.createBitmap(ceilW, ceilH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Ascent is negative, so subtracting it puts the baseline below the top. With ascent -30,
        // descent 8 and leading 0, h is 38 and the baseline y is 30.
        canvas.drawText(waterMark, 0, (ceilH - h) / 2 + getBaselineOffset(textPaint), textPaint);
        canvas.save();
        return bitmap;
    }

}
