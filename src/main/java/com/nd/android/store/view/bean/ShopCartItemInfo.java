package com.nd.android.store.view.bean;

import com.nd.android.storesdk.bean.cart.CartInfo;

/**
 * A row of the user's cart.
 */
public class ShopCartItemInfo {

    private final CartInfo cartInfo;

    public ShopCartItemInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    public CartInfo getCartInfo() {
        return cartInfo;
    }
}
