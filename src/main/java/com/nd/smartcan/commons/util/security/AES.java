package com.nd.smartcan.commons.util.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 128-bit key made from the key text (its UTF-8 bytes, padded with
 * zeros or cut to 16 bytes).
 */
public final class AES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AES() {
    }

    public static byte[] encrypt(String key, String data) throws SecurityException {
        if (data == null) {
            throw new SecurityException("data is null");
        }
        return encrypt(key, data.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] encrypt(String key, byte[] data) throws SecurityException {
        return doFinal(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(String key, byte[] data) throws SecurityException {
        return doFinal(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] doFinal(int mode, String key, byte[] data) throws SecurityException {
        if (key == null || data == null) {
            throw new SecurityException("key or data is null");
        }
        try {
            byte[] raw = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(raw, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e.getMessage());
        }
    }
}
