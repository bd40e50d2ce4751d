package com.nd.android.store.businiss;

import com.nd.android.storesdk.ServiceFactory;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Whether the signed-in user is a vip of the store (vips pay the vip prices).
 */
public final class VipManager {

    private static final VipManager INSTANCE = new VipManager();

    private VipManager() {
    }

    public static VipManager getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> getVip() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().isVip();
            }
        });
    }
}
