package com.nd.sdp.im.bigconv.sdk;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;

/**
 * The big group conversation's business: its conversation creator and message listeners are
 * registered through their own providers, so its lifecycle hooks only log.
 */
@Keep
@Service(IGroupBusiness.class)
public class GroupBusiness_BigConv extends AbstractGroupBusiness {

    public GroupBusiness_BigConv() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getBizCode() {
        return "BIG_CONV";
    }
}
