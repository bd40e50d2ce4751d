package com.nd.android.storesdk;

import com.nd.android.storesdk.service.IConfigService;
import com.nd.android.storesdk.service.IGoodsService;
import com.nd.android.storesdk.service.impl.AddressServiceImpl;
import com.nd.android.storesdk.service.impl.ConfigServiceImpl;
import com.nd.android.storesdk.service.impl.GoodsServiceImpl;
import com.nd.android.storesdk.service.impl.OrdersServiceImpl;
import com.nd.android.storesdk.service.impl.SelfTakeServiceImpl;
import com.nd.android.storesdk.service.impl.ShoppingCartServiceImpl;

/**
 * The store sdk's services.
 */
public enum ServiceFactory {
    INSTANCE;

    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private final OrdersServiceImpl mOrdersService = new OrdersServiceImpl();
    private final ShoppingCartServiceImpl mShoppingCartService = new ShoppingCartServiceImpl();
    private final IConfigService mConfigService = new ConfigServiceImpl();
    private final AddressServiceImpl mAddressService = new AddressServiceImpl();
    private final SelfTakeServiceImpl mSelfTakeService = new SelfTakeServiceImpl();

    public IGoodsService getGoodsService() {
        return mGoodsService;
    }

    public OrdersServiceImpl getOrdersService() {
        return mOrdersService;
    }

    public ShoppingCartServiceImpl getShoppingCartService() {
        return mShoppingCartService;
    }

    public IConfigService getConfigService() {
        return mConfigService;
    }

    public AddressServiceImpl getAddressService() {
        return mAddressService;
    }

    public SelfTakeServiceImpl getSelfTakeService() {
        return mSelfTakeService;
    }
}
