package com.nd.android.store.util;

import android.content.Context;

import com.nd.android.store.businiss.WalletConfigManager;

/**
 * A price with its currency's prefix and unit (as the wallet names the pay channel's currency).
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(Context context, double price, String currency) {
        WalletConfigManager wallet = WalletConfigManager.getInstance();
        return wallet.getPrefix(currency) + PriceFormatter2.formatPrice(price) + wallet.getUnit(currency);
    }
}
