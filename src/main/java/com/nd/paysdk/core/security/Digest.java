/*
 * Hashes text encoded as UTF-8 with MessageDigest, formats each digest byte in turn, joins the
 * pieces and lowercases the result; if the digest lookup, encoding or formatting throws, the trace
 * is printed and the initial value is returned.
 */
package com.nd.paysdk.core.security;

import java.security.MessageDigest;

final class Digest {
    static String digestHex(String text) {
        String digest = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] bytes = messageDigest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("", b));
            }
            digest = builder.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }
}
