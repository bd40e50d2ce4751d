/*
 * Rejects repeated taps on a view by storing each tap's time in the view's tag under key -1.
 */
package com.nd.sdp.android.ndpayment.util;

import android.view.View;

public class ClickThrottle {
    public ClickThrottle() {
    }

    private static final int TIME = 800;

    public static boolean isDoubleClick(View v) {
        boolean isDoubleClick = false;

        if (v == null) {
            return isDoubleClick;
        }

        long lastClickTime = v.getTag(-1) == null ? 0 : (long) v.getTag(-1);
        long currentClickTime = System.currentTimeMillis();
        long clickTimeInterval = currentClickTime - lastClickTime;

        if (clickTimeInterval < TIME) {
            isDoubleClick = true;
        }

        // Stored even when a tap is rejected, so taps 500 ms apart stay rejected indefinitely.
        v.setTag(-1, currentClickTime);
        return isDoubleClick;
    }
}
