/*
 * Computes a file's MD5 as a 32-character lowercase hex string, returning null when the file is
 * missing or hashing fails. It also compares two hex digests after left-padding both with zeros to
 * 32 characters and ignoring case. MD5Helper forwards to the file method.
 */
package com.nd.apf.update;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {


    private static final String TAG = "MD5";
    private static final int DEFAULT_LENGTH = 1024;
    private static final int DEFAULT_MD5_LENGTH = 32;
    private static final int DEFAULT_RADIX = 16;

    public MD5() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads the file into the digest in 1024-byte chunks. A null argument, a path that is not a
     * regular file, or any exception during hashing all return null.
     */
    public static String getFileMD5(File file) {
        String md5 = null;
        if (file != null && file.isFile()) {
            MessageDigest digest;
            FileInputStream in;
            byte[] buffer = new byte[DEFAULT_LENGTH];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, DEFAULT_LENGTH)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                Log.e(TAG, "APF" + e.getMessage());
                return md5;
            }
            // BigInteger with signum 1 treats the 16 digest bytes as a positive number, but
            // toString(16) drops leading zeros. A digest starting 00 0f gives 29 digits, and the
            // loop below prepends 3 zeros to restore 32.
            md5 = new BigInteger(1, digest.digest()).toString(DEFAULT_RADIX);
            if (md5.length() < DEFAULT_MD5_LENGTH) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < DEFAULT_MD5_LENGTH - md5.length(); i++) {
                    sb.append(0);
                }
                sb.append(md5);
                md5 = sb.toString();
            }
        }
        return md5;
    }

    /**
     * 比较MD5
     */
    public static boolean isMd5Match(String md5, String serverMd5) {

        // Null or empty input on either side counts as no match. Longer inputs are not trimmed, so
        // a 33-character string never equals a 32-character one.
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(serverMd5)) {
            return false;
        }

        // 两端都用首0补齐到32位再比较
        StringBuilder md5Builder = new StringBuilder();
        md5Builder.append(md5);

        StringBuilder serverMd5Builder = new StringBuilder();
        serverMd5Builder.append(serverMd5);

        // For example, abc and 0ABC both become 29 zeros followed by abc, which match under the
        // case-insensitive comparison.
        while (md5Builder.length() < DEFAULT_MD5_LENGTH) {
            md5Builder.insert(0, "0");
        }

        while (serverMd5Builder.length() < DEFAULT_MD5_LENGTH) {
            serverMd5Builder.insert(0, "0");
        }

        // 比对md5值
        return md5Builder.toString().equalsIgnoreCase(serverMd5Builder.toString());
    }

}
