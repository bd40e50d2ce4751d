/*
 * Computes the MD5 digest of a file's contents and returns it as lowercase hex, reading the file
 * in 1024-byte chunks and closing it afterwards.
 */
package com.nd.android.sdp.dm.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5工具类
 */
public class MD5Utils {

    public MD5Utils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getFileMd5(String path) throws NoSuchAlgorithmException, IOException {
        InputStream fis = null;
        try {
            fis = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            int numRead = 0;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            while ((numRead = fis.read(buffer)) != -1) {
                if (numRead > 0) {
                    messageDigest.update(buffer, 0, numRead);
                }
            }
            return toHex(messageDigest.digest());

        } finally {
            IoUtils2.closeQuietly(fis);
        }
    }

    private static String toHex(byte[] digest) {
        String result = "";

        for (byte b : digest) {

            // Adding 0x100 before dropping the first character pads every byte to two hex digits.
            // For example, byte 0x0a becomes "10a", which yields "0a".
            result += Integer.toString((b & 0xff) + 0x100, 16).substring(1);
        }
        return result.toLowerCase();
    }

}
