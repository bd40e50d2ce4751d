package com.nd.sdp.walletpaycommon.service;

import android.util.Base64;

/**
 * Base64 of the wallet payment data (no line breaks).
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
