package com.nd.apm.utils;

import android.support.annotation.Keep;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a string as lower-case hex, used to sign the APM request headers.
 */
@Keep
public final class SHA1 {

    private SHA1() {
    }

    /** Returns the hex SHA-1 of the UTF-8 bytes of {@code text}; "" for null. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
