package com.nd.sdp.android.ndpayment.util;

import android.util.Base64;

/**
 * Text form of the bytes the payment globals are kept as in the preferences.
 */
final class ConversationType {

    private ConversationType() {
    }

    static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
