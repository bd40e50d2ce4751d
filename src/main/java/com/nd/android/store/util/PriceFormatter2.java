package com.nd.android.store.util;

import java.math.BigDecimal;

/**
 * Amounts, prices and discounts as the store shows them: no trailing zeros, at most two decimals.
 */
public final class PriceFormatter2 {

    private PriceFormatter2() {
    }

    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A discount in tenths (8 is 20% off). */
    public static String formatDiscount(double discount) {
        return formatAmount(discount);
    }
}
