package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's cart on the store server.
 */
public class ShoppingCartServiceImpl {

    /** Puts a count of a goods's sku into the cart (added to what is there). */
    public CartInfo addCartGoods(String goodsId, int skuId, int quantity) throws DaoException {
        GoodsServiceImpl.bindStoreUrl();
        Map<String, Object> body = new HashMap<>();
        body.put("goods_id", goodsId);
        body.put("sku_id", skuId);
        body.put("quantity", quantity);
        return new CartDao().add(body);
    }

    private static class CartDao extends RestDao<CartInfo> {

        @Override
        protected String getResourceUri() {
            return "${baseURL}carts";
        }

        CartInfo add(Map<String, Object> body) throws DaoException {
            return post(getResourceUri(), body, null, CartInfo.class);
        }
    }
}
