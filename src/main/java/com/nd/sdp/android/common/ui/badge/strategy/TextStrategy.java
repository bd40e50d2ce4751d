/*
 * Draws text badges. It stores the text with line breaks removed and shows it only when it is not
 * blank. The measured pill is 15dp high, and its width is the text width plus 8dp of padding. With
 * no paint given for measuring, it uses a default anti-aliased, center-aligned paint sized from
 * fontsize6. Without a Context the pixel fallbacks are 30, 16 and 24.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.badge.IBadge;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TextStrategy extends AbsCommonStrategy {

    private String mRenderText;
    private RectF mBgRect = new RectF();
    private final Paint defaultTextPaint = new Paint();
    private final int L_R_PADDING;

    public TextStrategy(Context context) {
        mBgRect.bottom = (null != context) ? ResourceUtils.dpToPx(context, 15) : 30;
        L_R_PADDING = (null != context) ? ResourceUtils.dpToPx(context, 8) : 16;
        defaultTextPaint.setAntiAlias(true);
        defaultTextPaint.setTextSize((null != context) ? context.getResources().getDimensionPixelSize(R.dimen.fontsize6) : 24);
        defaultTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        defaultTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private TextStrategy(){
        this(null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setNumber(int num) {
        // Numbers are shown as they are, including 0 and negatives (-3 becomes "-3"), unlike
        // NumStrategy.
        mRenderText = String.valueOf(num);
    }

    @Override
    public void setText(String txt) {
        mRenderText = txt;
        if (null != mRenderText) {
            // remove \n and \r
            mRenderText = mRenderText.replace("\n", "").replace("\r", "");
        }
    }

    @Override
    public String getType() {
        return IBadge.TYPE_TEXT;
    }

    @Override
    public boolean drawOrNot() {
        // Whitespace-only text such as " " hides the badge.
        return !(TextUtils.isEmpty(mRenderText) || TextUtils.isEmpty(mRenderText.trim()));
    }

    @Override
    public String getRenderText() {
        return mRenderText;
    }

    @Override
    public RectF getMeasureWH(Paint p) {
        Paint paint = (null == p) ? defaultTextPaint : p;
        // Each call updates the same mBgRect and returns it. For example, text measuring 40px plus
        // 16px of padding gives a width of 56 and a height of 30 without a Context.
        mBgRect.right = L_R_PADDING + (TextUtils.isEmpty(mRenderText) ? 0 : paint.measureText(mRenderText));
        return mBgRect;
    }

}
