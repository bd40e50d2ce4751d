/*
 * Holds the shared drawing for badge strategies. It first draws a pill-shaped background whose
 * corner radius is half its height, then draws the subclass's render text on top. Subclasses
 * supply the text and the measured rectangle. A rectangle stored through setRealWH takes
 * precedence over the measured one.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class AbsCommonStrategy implements IDrawStrategy {

    private RectF mRealRect = null;

    public AbsCommonStrategy(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDraw(Context context, Canvas canvas, Paint paintText, Paint paintBg) {
        // Uses the stored real size when there is one, and otherwise measures with the text paint.
        RectF r = getRealWH();
        if (null == r) {
            r = getMeasureWH(paintText);
        }
        float cornerRadius = r.height() / 2;
        canvas.drawRoundRect(r, cornerRadius, cornerRadius, paintBg);

        // get fontMetrics
        if(!TextUtils.isEmpty(getRenderText())){
            Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
            // Centers the text box vertically. For example, with height 30, ascent -22 and descent
            // 6, the baseline is (30 - 28) / 2 + 22 = 23.
            float by = (r.height() - (-fontMetrics.ascent + fontMetrics.descent)) / 2 - fontMetrics.ascent;
            canvas.drawText(getRenderText(), ResourceUtils.dpToPx(context, 4), by,
                    paintText);
        }
    }

    @Override
    public void setRealWH(RectF rect) {
        mRealRect = rect;
    }

    @Override
    public RectF getRealWH() {
        return mRealRect;
    }

}
