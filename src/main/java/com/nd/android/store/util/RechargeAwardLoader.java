package com.nd.android.store.util;

import com.nd.android.storesdk.ServiceFactory;
import com.nd.social.trade.sdk.address.bean.AwardInformation;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The fields the receiver of a recharge goods fills in (from the store server).
 */
public final class RechargeAwardLoader {

    private RechargeAwardLoader() {
    }

    public static Observable<AwardInformation> load(final String rechargeId) {
        return Observable.fromCallable(new Callable<AwardInformation>() {
            @Override
            public AwardInformation call() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getAwardInformation(rechargeId);
            }
        });
    }
}
