package com.nd.ele.android.exp.common.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The pay component's views on an exam's prepare page (its price and VIP info, discount info, the
 * discount and VIP offer) and its shopping cart. The pay component in the build has no views and
 * no cart page: the prepare page shows none of them (a null fragment is not added) and the cart
 * is not opened.
 */
public final class PayUtils {

    private static final String TAG = "PayUtils";

    private PayUtils() {
    }

    public static Fragment getPriceAndVIPInfoFragment(Context context, String examId, int hashCode) {
        return null;
    }

    public static Fragment getDiscountInfoFragment(Context context, String examId, int hashCode) {
        return null;
    }

    public static Fragment getDiscountAndOpenVipFragment(Context context, String examId, int hashCode) {
        return null;
    }

    public static void gotoCartActivity(Context context) {
        ExpLog.w(TAG, "the pay component has no cart page");
    }
}
