/*
 * An AbsView that keeps the width it is measured with but forces its height to getWeekBarHeight,
 * and supplies no date cells or draw strategies of its own.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class NdWeekBar extends AbsView {


    public NdWeekBar(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NdWeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NdWeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so that getMeasuredWidth holds its result; the height spec
        // is then ignored, even when it is exact.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getWeekBarHeight());
    }

    @Override
    public List<IDateCell> onCreateDateCells(int widthMeasureSpec, int heightMeasureSpec) {
        // Returns null rather than an empty list, for both the cells and the strategies.
        return null;
    }

    @Override
    public List<IDrawStrategy> onCreateDrawStrategy() {
        return null;
    }
}
