/*
 * Exposes the AFFAIR_THINK_REMIND business through the service loader. @Service registers the
 * class under IBusinessRetriever, and @Keep stops it from being stripped, because it is only
 * reached by lookup.
 */
package com.nd.sdp.im.important_remind.affair_think_remind;

import android.support.annotation.Keep;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IBusinessRetriever.class)
public class AffairThinkRemindBusinessRetriever implements IBusinessRetriever {
    public AffairThinkRemindBusinessRetriever() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IAlarmBusiness getBusiness() {
        // Returns a fresh business object on each call.
        return new AffairThinkRemindBusiness();
    }
}
