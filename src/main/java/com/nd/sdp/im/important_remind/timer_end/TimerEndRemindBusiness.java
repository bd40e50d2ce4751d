/*
 * Declares the TIMER_END remind business and supplies the view provider that chooses its dialog
 * windows. Each getViewProvider call returns a new provider.
 */
package com.nd.sdp.im.important_remind.timer_end;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 计时结束提醒业务
 *
 */
public class TimerEndRemindBusiness extends RemindBusiness {

    public static final String BIZ_CODE = "TIMER_END";

    public TimerEndRemindBusiness() {
        super(BIZ_CODE, BIZ_CODE, 0);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IViewProvider getViewProvider() {
        return new TimerEndRemindViewProvider();
    }
}
