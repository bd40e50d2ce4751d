package com.nd.android.store.businiss;

import com.nd.android.store.command.BackgroundTask;
import com.nd.android.store.command.RequestCallback;
import com.nd.android.store.util.StoreUtils;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;

/**
 * The store's cart and delivery fee requests.
 */
public final class StoreBusManager {

    private static final StoreBusManager INSTANCE = new StoreBusManager();

    private StoreBusManager() {
    }

    public static StoreBusManager instance() {
        return INSTANCE;
    }

    /** Puts a count of a goods's sku into the user's cart. */
    public void addShopCart(final String goodsId, final int quantity, final int skuId,
                            RequestCallback<ShopCartItemInfo> callback) {
        StoreUtils.runTask(new BackgroundTask<ShopCartItemInfo>() {
            @Override
            public ShopCartItemInfo doInBackground() throws Exception {
                return new ShopCartItemInfo(ServiceFactory.INSTANCE.getShoppingCartService()
                        .addCartGoods(goodsId, skuId, quantity));
            }
        }, callback);
    }

    /** The delivery fee of the goods to the address. */
    public void expressCalculation(final ExpressCalculationBean bean, RequestCallback<Double> callback) {
        StoreUtils.runTask(new BackgroundTask<Double>() {
            @Override
            public Double doInBackground() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getExpressCalculation(bean);
            }
        }, callback);
    }
}
