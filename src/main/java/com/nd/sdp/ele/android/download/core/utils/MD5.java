package com.nd.sdp.ele.android.download.core.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests (lower-case hex) of text and files.
 */
public final class MD5 {

    private MD5() {
    }

    public static String toMd5(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest = newDigest();
        return hex(digest.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** The file's digest, or null when it cannot be read. */
    public static String getFileMd5(String path) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return hex(digest.digest());
        } catch (IOException e) {
            return null;
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
