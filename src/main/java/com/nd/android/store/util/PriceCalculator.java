package com.nd.android.store.util;

import java.math.BigDecimal;

/**
 * Money sums without the double's rounding errors (0.1 + 0.2 is 0.3).
 */
public final class PriceCalculator {

    private PriceCalculator() {
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /** The price of a count of one goods. */
    public static double calculateTotal(double price, int count) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).doubleValue();
    }
}
