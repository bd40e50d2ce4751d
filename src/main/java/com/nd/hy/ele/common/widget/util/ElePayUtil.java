package com.nd.hy.ele.common.widget.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * Paying for e-learning units: the pay component's data provider (price and order of a unit). While
 * no pay component registers it, nothing is for sale through a third party and units stay unpaid.
 */
public class ElePayUtil {

    /** Name under which the e-learning pay component registers its data provider. */
    public static final String PAY_PROVIDER_NAME = "com.nd.sdp.component.ele-pay-component.provider";

    public static KvDataProviderBase getDataProvider() {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(PAY_PROVIDER_NAME);
        return provider instanceof KvDataProviderBase ? (KvDataProviderBase) provider : null;
    }

    /** Units are paid through the pay component (a third party) when it provides prices. */
    public static boolean isThirdPay() {
        return getDataProvider() != null;
    }
}
