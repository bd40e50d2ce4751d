/*
 * Computes MD5 digests of strings as lowercase hex, reusing one shared MessageDigest created on
 * first use.
 */
package com.nd.android.backpacksystem.helper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5运算的公共类
 */
public class MD5ArithmeticUtils {
    private static MessageDigest digest = null;

    /**
     * 将摘要结果转换为十六进制字符串，提取成公共函数方便调用
     *
     * @return 十六进制字符串
     */
    private static String toHex(MessageDigest pDigest) {
        // Each byte becomes two hex digits by formatting it and keeping the last character. For
        // byte 0xA7, aMd >> 4 is -6 and prints "fffffffa", giving "a"; the byte itself prints
        // "a7", giving "7"; together "a7". digest() also resets the shared digest for the next
        // call.
        byte[] md = pDigest.digest();                                   //md5的结果缓存在byte数组中
        StringBuilder hexString = new StringBuilder();

        for (byte aMd : md) {
            String shaHex = String.format("%02x", aMd >> 4);         //高4位转十六进制
            hexString.append(shaHex.substring(shaHex.length() - 1)); //只取最后一位
            shaHex = String.format("%02x", aMd);                     //低4位转十六进制
            hexString.append(shaHex.substring(shaHex.length() - 1));
        }

        return hexString.toString();                                    //返回摘要字符串
    }


    /*
     * 因为MessageDigest不是线程安全，故设置为同步方法
     */
    public static synchronized String getMd5(String pData) {
        // Null hashes the same as the empty string. The method returns null only if UTF-8 encoding
        // is unsupported.
        if (pData == null) {
            pData = "";
        }

        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("No MD5 algorithm.");
            }
        }

        try {
            digest.update(pData.getBytes("UTF-8"));
            return toHex(digest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }
}
