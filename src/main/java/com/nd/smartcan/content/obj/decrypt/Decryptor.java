package com.nd.smartcan.content.obj.decrypt;

/**
 * Decrypts content-service data of one encryption.
 */
public interface Decryptor {

    /**
     * @param transformation the cipher transformation, e.g. "AES/ECB/PKCS5Padding"
     */
    byte[] decrypt(String secretKey, byte[] data, String transformation) throws Exception;
}
