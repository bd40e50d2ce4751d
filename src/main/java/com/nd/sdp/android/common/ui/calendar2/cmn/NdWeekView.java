/*
 * A concrete AbsWeekView that only adds constructors, so all measuring, drawing and touch behavior
 * is inherited unchanged. The two- and three-argument constructors let it be inflated from layout
 * XML.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.base.AbsWeekView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NdWeekView extends AbsWeekView {

    public NdWeekView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NdWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NdWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
