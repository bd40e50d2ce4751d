/*
 * Draws the dot badge type as a fixed 6dp square with no text. AbsCommonStrategy renders it as a
 * circle, because the corner radius is half the height. setNumber and setText only decide whether
 * the dot is shown.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.badge.IBadge;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DotStrategy extends AbsCommonStrategy {

    private boolean mDrawOrNot;

    private final RectF RECT_DOT = new RectF(); // 6 dp

    public DotStrategy(Context c) {
        // Without a Context the dot is 12px wide and high.
        RECT_DOT.right = (null != c) ? ResourceUtils.dpToPx(c, 6) : 12;
        RECT_DOT.bottom = RECT_DOT.right;
    }

    private DotStrategy(){
        this(null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setNumber(int number) {
        // Any positive number shows the dot. Zero and negative numbers hide it.
        mDrawOrNot = number > 0;
    }

    @Override
    public void setText(String text) {
        // Only non-blank text shows the dot, so null, "" and "   " all hide it, while "a" shows
        // it.
        mDrawOrNot = !(TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()));
    }

    @Override
    public String getType() {
        return IBadge.TYPE_DOT;
    }

    @Override
    public boolean drawOrNot() {
        return mDrawOrNot;
    }

    @Override
    public String getRenderText() {
        return null;
    }

    @Override
    public RectF getMeasureWH(Paint p) {
        return RECT_DOT;
    }

}
