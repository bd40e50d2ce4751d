package com.nd.ele.android.exp.core.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number formats of the exam player. */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * A score with at most the given decimals, trailing zeros dropped: 5.0 gives "5", 2.25 with one
     * decimal gives "2.3".
     */
    public static String decimalFormatScore(double score, int decimals) {
        BigDecimal value = new BigDecimal(Double.toString(score)).setScale(decimals, RoundingMode.HALF_UP);
        value = value.stripTrailingZeros();
        if (value.scale() < 0) {
            value = value.setScale(0);
        }
        return value.toPlainString();
    }
}
