/*
 * Announced through the service loader annotation as an IBusinessRetriever so the reminder SDK can
 * find it and get the default reminder business; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.nd.sdp.im.default_remind;

import android.support.annotation.Keep;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 默认提醒业务的获取器
 *
 */
@Keep
@Service(IBusinessRetriever.class)
public class DefaultRemindBusinessRetriever implements IBusinessRetriever {
    public DefaultRemindBusinessRetriever() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IAlarmBusiness getBusiness() {
        // Each call returns a fresh business object.
        return new DefaultRemindBusiness();
    }
}
