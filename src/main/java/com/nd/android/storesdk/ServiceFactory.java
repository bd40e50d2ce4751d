package com.nd.android.storesdk;

import com.nd.android.storesdk.service.IGoodsService;
import com.nd.android.storesdk.service.impl.GoodsServiceImpl;

/**
 * The store sdk's services.
 */
public enum ServiceFactory {
    INSTANCE;

    private final IGoodsService mGoodsService = new GoodsServiceImpl();

    public IGoodsService getGoodsService() {
        return mGoodsService;
    }
}
