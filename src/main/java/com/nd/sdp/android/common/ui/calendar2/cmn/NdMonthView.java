/*
 * A concrete month view whose only behavior beyond its parent is the set of draw strategies it
 * supplies.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.base.AbsMonthView;
import com.nd.sdp.android.common.ui.calendar2.strategy.DotStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.NormalStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.PicTextStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.SelectStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.TodayStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class NdMonthView extends AbsMonthView {

    public NdMonthView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NdMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NdMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Builds a new list on each call with five strategies, each made from the view's context, in
     * the order normal, today, select, picture-text and dot. Inserting, removing or reordering
     * entries changes exactly what AbsMonthView is given to draw with.
     */
    @Override
    public List<IDrawStrategy> onCreateDrawStrategy() {
        List<IDrawStrategy> list = new ArrayList<>();

        list.add(new NormalStrategy(getContext()));
        list.add(new TodayStrategy(getContext()));
        list.add(new SelectStrategy(getContext()));
        list.add(new PicTextStrategy(getContext()));
        list.add(new DotStrategy(getContext()));

        return list;
    }
}
