/*
 * Encrypts and decrypts strings with AES and passes the ciphertext around as a hex string. Every
 * call first derives a key string from a package name, a class name and an optional suffix, then
 * checks the key and the data. An empty key, empty data or any thrown error is logged and yields
 * "". The one-argument overloads pass the fixed KEY_PACKAGE and KEY_NAME, with KEY_NAME also as
 * the suffix, so encryptStr(data) and decryptStr(data) derive the same key.
 */
package com.nd.uc.account.internal.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.security.AES;

/**
 * 数据加密工具类
 */
public final class DataEntryptionUtil {
    private static final String TAG = DataEntryptionUtil.class.getSimpleName();
    private static final String KEY_PACKAGE = "com.nd.smartcan.accountclient";
    private static final String KEY_NAME = "UCManager";

    private DataEntryptionUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String decryptStr(String pkg, String className, String key, String data) {
        String keytmp = generationKey(pkg, className, key);
        if (TextUtils.isEmpty(keytmp)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "key should be set!");
            // Callers cannot tell this result from a failed decryption or from empty input, since
            // all three return "".
            return "";
        }

        if (TextUtils.isEmpty(data)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "data is null!");
            return "";
        }

        try {
            // The input must be a hex string; any error from converting it is caught below along
            // with decryption errors.
            byte[] encryStrBytes = com.nd.smartcan.commons.util.security.SecurityUtil.convertHexString(data);
            byte[] resultBytes = AES.decrypt(keytmp, encryStrBytes);
            // The plaintext bytes are decoded with the platform default charset.
            return new String(resultBytes);
        } catch (Throwable e) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, e.getMessage());
        }

        return "";
    }

    public static String decryptStr(String data) {
        return decryptStr(KEY_PACKAGE, KEY_NAME, KEY_NAME, data);
    }

    public static String encryptStr(String pkg, String className, String key, String data) {
        String keytmp = generationKey(pkg, className, key);
        if (TextUtils.isEmpty(keytmp)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "key should be set!");
            return  "";
        }

        if (TextUtils.isEmpty(data)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "data is null!");
            return  "";
        }

        try {
            byte[] encryStr = AES.encrypt(keytmp, data);
            // Ciphertext bytes are returned as hex text, the form decryptStr expects.
            return com.nd.smartcan.commons.util.security.SecurityUtil.toHexString(encryStr);
        } catch (Throwable e) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, e.getMessage());
        }

        return "";
    }

    public static String encryptStr(String data) {
        return encryptStr(KEY_PACKAGE, KEY_NAME, KEY_NAME, data);
    }

    /**
     * Builds the key by inserting className after the first package segment and then appending the
     * suffix. For example, pkg "a.b", className "C" and key "k" give "a.C.b.k", and pkg "a" with
     * no dot gives "a.C.k". An empty key drops the ".k" part. An empty pkg or className returns
     * "", which both callers treat as a key that is not set.
     */
    private static String generationKey(String pkg, String className, String key) {
        if (TextUtils.isEmpty(pkg)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "packageName is null");
            return "";
        }

        if (TextUtils.isEmpty(className)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "className is null");
            return "";
        }

        int index = pkg.indexOf(".");
        StringBuilder keysb = new StringBuilder();
        if (index >= 0) {
            keysb.append(pkg.substring(0, index));
            keysb.append(".").append(className);
            keysb.append(pkg.substring(index, pkg.length()));
        } else {
            keysb.append(pkg).append(".").append(className);
        }

        if (!TextUtils.isEmpty(key)) {
            keysb.append(".").append(key);
        }

        return keysb.toString();
    }
}
