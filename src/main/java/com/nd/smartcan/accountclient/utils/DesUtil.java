package com.nd.smartcan.accountclient.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密工具类
 *
 */
public class DesUtil {

    private static final String TAG = "DesUtil";

    /**
     * DES算法密钥（必须是8个字节）
     */
    private static final String KEY_DEFAULT = "u1c2s3d4";

    private static final String KEY_DES = "DES";

    public DesUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * DES 加密方法
     *
     * @param key  密钥
     * @param data 待加密的字符串
     * @return 加密后的字符串
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static String encrypt(String key, String data)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException {
        byte[] result = encrypt(key.getBytes(), data.getBytes());
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * 不抛出受检异常的加密方法
     *
     * @param key      秘钥
     * @param data     需要加密的数据
     * @return 加密后的数据。 如果秘钥为空 或 加密失败，则返回明文
     */
    public static String encryptNoException(String key, String data) {
        String result = data;
        if (!TextUtils.isEmpty(key)) {
            try {
                result = encrypt(key, data);
            } catch (InvalidKeyException | NoSuchAlgorithmException | IllegalBlockSizeException
                    | BadPaddingException | NoSuchPaddingException | InvalidKeySpecException e) {
                Logger.w(TAG, "encryptNoException:" + e.getMessage());
            }
        }
        return result;
    }

    /**
     * DES 解密方法
     *
     * @param key  密钥
     * @param data 待解密字符串
     * @return 解密后的字
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static String decrypt(String key, String data)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException {
        if (data == null) {
            return null;
        }
        byte[] buf = Base64.decode(data, Base64.NO_WRAP);
        byte[] bt = decrypt(key.getBytes(), buf);
        return new String(bt);
    }

    /**
     * DES 加密实现
     *
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static byte[] encrypt(byte[] key, byte[] data)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始关键数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_DES);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance(KEY_DES);

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

        // 现在，获取数据并加密
        // 正式执行加密操作
        return cipher.doFinal(data);
    }

    /**
     * DES 解密实现
     *
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static byte[] decrypt(byte[] key, byte[] src)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始关键数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_DES);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(KEY_DES);

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        // 现在，获取数据并解密
        // 正式执行解密操作
        return cipher.doFinal(src);
    }

    /**
     * 使用默认秘钥加密数据
     *
     * @param data 数据
     * @return 加密后的字符串
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static String encrypt(String data)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException {
        return encrypt(KEY_DEFAULT, data);
    }

    /**
     * 使用默认秘钥解密数据
     *
     * @param data 数据
     * @return 解密后的字符串
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static String decrypt(String data)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException {
        return decrypt(KEY_DEFAULT, data);
    }

}
