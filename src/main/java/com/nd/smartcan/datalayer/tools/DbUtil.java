package com.nd.smartcan.datalayer.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers for encrypted cache columns: values are AES-encrypted with a key made from the member id.
 */
public final class DbUtil {

    private DbUtil() {
    }

    private static SecretKeySpec key(String seed) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((seed == null ? "" : seed).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    /**
     * Encrypts the value's text; on failure the plain bytes are returned.
     */
    public static byte[] toEncrypt(Object value, String seed) {
        byte[] plain = String.valueOf(value).getBytes(StandardCharsets.UTF_8);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(seed));
            return cipher.doFinal(plain);
        } catch (Exception e) {
            return plain;
        }
    }

    /**
     * Decrypts bytes made by {@link #toEncrypt}; null when they cannot be decrypted.
     */
    public static String toDecrypt(byte[] data, String seed) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(seed));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The flags as a binary string of the given length, left-padded with '0' (e.g. 3 bits of 1
     * give "001").
     */
    public static String getEncryptBinaryStr(int length, long flags) {
        StringBuilder sb = new StringBuilder(Long.toBinaryString(flags));
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
