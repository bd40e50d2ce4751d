package com.nd.smartcan.content.obj.decrypt;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encryptions this client can decrypt: "none" and "aes" (key: the secret key's UTF-8 bytes).
 */
public final class DecryptorFactory {
    private static final DecryptorFactory INSTANCE = new DecryptorFactory();

    private final Map<String, Decryptor> mDecryptors = new LinkedHashMap<String, Decryptor>();

    private DecryptorFactory() {
        mDecryptors.put("none", new Decryptor() {
            @Override
            public byte[] decrypt(String secretKey, byte[] data, String transformation) {
                return data;
            }
        });
        mDecryptors.put("aes", new Decryptor() {
            @Override
            public byte[] decrypt(String secretKey, byte[] data, String transformation) throws Exception {
                Cipher cipher = Cipher.getInstance(transformation == null ? "AES/ECB/PKCS5Padding" : transformation);
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"));
                return cipher.doFinal(data);
            }
        });
    }

    public static DecryptorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The names of the supported encryptions, comma separated (e.g. "none,aes").
     */
    public String getEncryptions() {
        StringBuilder sb = new StringBuilder();
        for (String name : mDecryptors.keySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(name);
        }
        return sb.toString();
    }

    /**
     * The decryptor of an encryption; "none" for null.
     */
    public Decryptor getDecryptor(String encryption) {
        Decryptor decryptor = mDecryptors.get(encryption == null ? "none" : encryption);
        if (decryptor == null) {
            throw new IllegalArgumentException("unsupported encryption " + encryption);
        }
        return decryptor;
    }
}
