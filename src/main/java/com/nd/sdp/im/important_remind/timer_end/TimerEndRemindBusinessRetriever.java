/*
 * Registered through the Service annotation as an IBusinessRetriever, so a ServiceLoader lookup
 * can find it and obtain a new TimerEndRemindBusiness on each call. Keep stops code shrinking from
 * removing the class, since it is found by that lookup rather than by direct reference.
 */
package com.nd.sdp.im.important_remind.timer_end;

import android.support.annotation.Keep;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 通过ServiceLoader实现调用
 *
 */
@Keep
@Service(value = IBusinessRetriever.class)
public class TimerEndRemindBusinessRetriever implements IBusinessRetriever {
    public TimerEndRemindBusinessRetriever() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IAlarmBusiness getBusiness() {
        return new TimerEndRemindBusiness();
    }
}
