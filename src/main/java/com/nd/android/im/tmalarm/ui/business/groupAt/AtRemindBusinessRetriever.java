/*
 * Exposes the @-mention reminder business to the remind SDK: registered as an IBusinessRetriever
 * service, it returns the shared AtRemindBusiness instance.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt;

import android.support.annotation.Keep;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Keep preserves the class for service lookup.
 */
@Keep
@Service(IBusinessRetriever.class)
public class AtRemindBusinessRetriever implements IBusinessRetriever {
    public AtRemindBusinessRetriever(){
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }
    @Override
    public IAlarmBusiness getBusiness() {
        return AtRemindBusiness.getInstance();
    }
}
