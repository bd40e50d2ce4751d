package com.nd.smartcan.commons.util.security;

import java.nio.charset.StandardCharsets;

/**
 * Base64 without line breaks.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** Encodes the UTF-8 bytes of the text. */
    public static String encode(String text) {
        return text == null ? null : encode(text.getBytes(StandardCharsets.UTF_8));
    }

    /** @return the decoded bytes; null for null or text that is no Base64 */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
