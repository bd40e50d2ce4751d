package com.nd.sdp.im.transportlayer.codec;

/**
 * Stands in for the cipher that opens the transport's built-in certificate. The built-in data is
 * not decoded in this build: no key is available and decryption fails, so a TLS connection needs a
 * certificate supplied another way.
 */
public final class AES256Cipher {

    private AES256Cipher() {
    }

    /**
     * No key is available in this build.
     */
    public static String getKey() {
        return null;
    }

    /**
     * @throws IllegalStateException always: the built-in data is not decoded in this build
     */
    public static String getDecryptResult(String data, String key) {
        throw new IllegalStateException("Built-in transport certificate is not available");
    }
}
