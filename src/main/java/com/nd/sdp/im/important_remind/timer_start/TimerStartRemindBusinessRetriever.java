/*
 * Exposes the timer-start business through the IBusinessRetriever service annotation so a service
 * loader can discover it. @Keep stops code shrinking from removing or renaming the class.
 */
package com.nd.sdp.im.important_remind.timer_start;

import android.support.annotation.Keep;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 开启定时进展汇报的BusinessRetriever
 */
@Keep
@Service(IBusinessRetriever.class)
public class TimerStartRemindBusinessRetriever implements IBusinessRetriever {
    public TimerStartRemindBusinessRetriever() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IAlarmBusiness getBusiness() {
        // Each call builds a new business object instead of returning a shared instance.
        return new TimerStartRemindBusiness();
    }
}
