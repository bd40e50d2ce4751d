/*
 * Encrypts and decrypts strings with AES under a key built from a package name, a class name and
 * an extra name, and keeps ciphertext as hex text. encryptStr encrypts and then hex-encodes, while
 * decryptStr hex-decodes and then decrypts; both first derive the key through generationKey. The
 * single-argument overloads pass the class's fixed package and name constants, so text encrypted
 * with them decrypts only with the same constants. A missing key part, empty data or an error
 * during the crypto step yields an empty string, with a warning logged.
 */
package com.nd.smartcan.accountclient.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.AES;
import com.nd.smartcan.commons.util.security.SecurityUtil;

/**
 * 数据加密解密工具类
 *
 */
public final class DataEntryptionUtils {
    private static final String TAG = "DataEntryptionUtils";

    private static final String KEY_PACKAGE = "com.nd.smartcan.accountclient";
    private static final String KEY_NAME = "UCManager";

    private DataEntryptionUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 数据解密方法
     *
     * @param packageName 包名
     * @param className   类名
     * @param keyname     混淆字段
     * @param data        待解密字符串
     * @return 解密后的字符串
     */
    public static String decryptStr(String packageName, String className, String keyname, String data) {
        String result = "";

        // An empty key means packageName or className was empty, so the method stops here instead
        // of reaching AES.
        String key = generationKey(packageName, className, keyname);
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key should be set!");
            return result;
        }

        if (TextUtils.isEmpty(data)) {
            Logger.w(TAG, "data is null!");
            return result;
        }

        // Any Throwable, including malformed hex or a mismatched key, is caught, and result stays
        // empty.
        try {
            byte[] b = SecurityUtil.convertHexString(data);
            b = AES.decrypt(key, b);
            // The plaintext bytes are decoded with the platform default charset.
            result = new String(b);
        } catch (Throwable e) {
            Logger.w(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 数据解密方法，默认方法的包名/类名/混淆字段
     *
     * @param data 待解密字符串
     * @return 解密后的字符串
     */
    public static String decryptStr(String data) {
        // Uses the same constants as encryptStr(String), so the two derive the same key.
        return decryptStr(KEY_PACKAGE, KEY_NAME, KEY_NAME, data);
    }

    /**
     * 数据加密方法
     *
     * @param packageName 包名
     * @param className   类名
     * @param keyname     混淆字段
     * @param data        待加密字符串
     * @return 加密后的字符串
     */
    public static String encryptStr(String packageName, String className, String keyname, String data) {
        String result = "";

        String key = generationKey(packageName, className, keyname);
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key should be set!");
            return result;
        }

        if (TextUtils.isEmpty(data)) {
            Logger.w(TAG, "data is null!");
            return result;
        }

        try {
            byte[] b = AES.encrypt(key, data);
            // The ciphertext bytes become hex text, the form decryptStr expects.
            result = SecurityUtil.toHexString(b);
        } catch (Throwable e) {
            Logger.w(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 数据加密方法，默认方法的包名/类名/混淆字段
     *
     * @param data 待加密字符串
     * @return 加密后的字符串
     */
    public static String encryptStr(String data) {
        return encryptStr(KEY_PACKAGE, KEY_NAME, KEY_NAME, data);
    }

    /**
     * 根据包名/类名/混淆字段 生成AES加密Key
     *
     * @param packageName 包名
     * @param className   类名
     * @param keyname     混淆字段
     * @return 生成的Key
     */
    private static String generationKey(String packageName, String className, String keyname) {
        if (TextUtils.isEmpty(packageName)) {
            Logger.w(TAG, "packageName is null");
            return "";
        }

        if (TextUtils.isEmpty(className)) {
            Logger.w(TAG, "className is null");
            return "";
        }

        // The class name is spliced in after the first dot: for package a.b, class C and key name
        // k, the key text is a.C.b.k. A package without a dot, such as pkg, gives pkg.C.k.
        int ndIndex = packageName.indexOf(".");
        StringBuilder stb = new StringBuilder();
        if (ndIndex >= 0) {
            stb.append(packageName.substring(0, ndIndex));
            stb.append(".").append(className);
            stb.append(packageName.substring(ndIndex, packageName.length()));
        } else {
            stb.append(packageName).append(".").append(className);
        }

        // An empty keyname adds nothing, so package a.b with class C alone gives a.C.b.
        if (!TextUtils.isEmpty(keyname)) {
            stb.append(".").append(keyname);
        }

        return stb.toString();
    }

}
