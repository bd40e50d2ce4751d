package com.nd.uc.account.internal.util;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与用户中心之间的加密：敏感字段用会话密钥做 DES（ECB，PKCS5 填充，密钥取会话密钥的前 8 个
 * 字节，密文 Base64），密码先加盐做 MD5（小写十六进制）；请求签名用 HmacSHA256（Base64）。
 */
public final class SecurityUtil {

    /** 密码摘要的盐 */
    private static final String PASSWORD_SALT = "{uc-password-salt}";

    /** 登录令牌（tokenLogin）使用的固定密钥 */
    private static final String TOKEN_KEY = "uc-token";

    private SecurityUtil() {
    }

    /**
     * 解密用固定密钥加密的登录令牌。
     */
    public static String desDecrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return desDecrypt(TOKEN_KEY, data);
    }

    /**
     * 用固定密钥加密（与 {@link #desDecrypt(String)} 对应）。
     */
    public static String desEncrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return desEncrypt(TOKEN_KEY, data);
    }

    public static String desDecrypt(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        if (data == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, desKey(key));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(data));
        return new String(plain, StandardCharsets.UTF_8);
    }

    public static String desEncrypt(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        if (data == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, desKey(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 加密失败时返回 null。
     */
    public static String desEncryptNoException(String key, String data) {
        try {
            return desEncrypt(key, data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 密码加盐后的 MD5（小写十六进制）。
     */
    public static String md5EncryptWithSalt(String password) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((password + PASSWORD_SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * HmacSHA256 签名（Base64）；失败时返回 null。
     */
    public static String encryptHMac256(String content, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKey desKey(String key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        byte[] keyBytes = new byte[8];
        byte[] src = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(src, 0, keyBytes, 0, Math.min(8, src.length));
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
    }
}
