package com.nd.android.sdp.dm.options;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The temporary file is named by the md5 (lower-case hex) of the target file name.
 */
public class Md5TempFileNameStragedy implements TempFileNameStragedy {

    @Override
    public String getTempFileName(String fileName) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(fileName).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
