/*
 * Computes MD5 digests as upper-case hex strings; the String overload turns the text into bytes
 * and hands them to the byte[] overload, which does the hashing.
 */
package com.nd.pbl.pblcomponent.base.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 通用工具类
 */
public final class CommonUtils {

    private CommonUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取指定字符串的MD5值
     *
     * @param info 指定字符串
     * @return 如果计算成功则返回MD5值, 否则返回null
     */
    public static String getMD5(String info) {
        // getBytes() uses the platform default charset, so the same text can hash differently on
        // devices with different defaults; a null string throws here.
        return getMD5(info.getBytes());
    }

    /**
     * 获取指定字节的MD5值
     *
     * @param info 指定字节
     * @return 如果计算成功则返回MD5值, 否则返回null
     */
    public static String getMD5(byte[] info) {
        String strResult = null;

        if (null != info && !info.equals("")) {
            StringBuffer buf = new StringBuffer("");
            MessageDigest md;

            try {
                // If the MD5 algorithm is unavailable the failure is logged and null is returned.
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Logger.w("MD5", "" + e.getMessage());
                return strResult;
            }

            md.update(info);
            byte[] digest = md.digest();

            // Each digest byte becomes two upper-case hex digits, so the 16-byte MD5 digest yields
            // 32 characters; a byte of -1 formats as "FF".
            for (int offset = 0; offset < digest.length; offset++) {
                buf.append(String.format("%02X", digest[offset]));
            }

            strResult = buf.toString();
        }

        return strResult;
    }
}
