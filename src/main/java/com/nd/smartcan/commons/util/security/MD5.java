package com.nd.smartcan.commons.util.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex strings.
 */
public final class MD5 {

    private MD5() {
    }

    public static String getMD5(String text) {
        return text == null ? null : getMD5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMD5(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        MessageDigest digest = newDigest();
        digest.update(bytes);
        return SecurityUtil.toHexString(digest.digest());
    }

    /**
     * @return the MD5 of the file's content, null when it can't be read
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return null;
        }
        return SecurityUtil.toHexString(digest.digest());
    }

    /** @return true when both are non-empty and equal, ignoring case */
    public static boolean isMd5Match(String md5, String other) {
        return md5 != null && md5.length() > 0 && md5.equalsIgnoreCase(other);
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
