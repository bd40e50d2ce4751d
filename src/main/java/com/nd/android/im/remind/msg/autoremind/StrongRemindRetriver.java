/*
 * Lets the service loader find the strong-remind business. The class is registered as an
 * IBusinessRetriever and returns the shared StrongRemindBusiness; @Keep stops shrinking from
 * removing it.
 */
package com.nd.android.im.remind.msg.autoremind;

import android.support.annotation.Keep;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.annotation.Service;

@Keep
@Service(IBusinessRetriever.class)
public class StrongRemindRetriver implements IBusinessRetriever{
    @Override
    public IAlarmBusiness getBusiness() {
        return StrongRemindBusiness.getInstance();
    }
}
