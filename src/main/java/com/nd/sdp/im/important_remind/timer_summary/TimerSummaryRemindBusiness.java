/*
 * Registers the reminder business for timed progress reports under a fixed business code. Its view
 * provider picks the summary dialogs.
 */
package com.nd.sdp.im.important_remind.timer_summary;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 定时进展汇报的business
 */
public class TimerSummaryRemindBusiness extends RemindBusiness {

    /**
     * Business code for this reminder type. It is passed twice to the superclass constructor.
     */
    public static final String BIZ_CODE = "TIMER_SUMMARY";


    public TimerSummaryRemindBusiness() {
        super(BIZ_CODE, BIZ_CODE, 0);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IViewProvider getViewProvider() {
        return new TimerSummaryRemindViewProvider();
    }
}
