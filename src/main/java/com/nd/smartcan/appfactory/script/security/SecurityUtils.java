package com.nd.smartcan.appfactory.script.security;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Reading and hashing the files of light app packages.
 */
public final class SecurityUtils {
    private static final String TAG = "SecurityUtils";
    private static final String MD5_JSON = "md5.json";

    private SecurityUtils() {
    }

    /**
     * @return the content of the file, or an empty array when it cannot be read
     */
    public static byte[] getBytes(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Logger.w(TAG, "cannot read " + path + ": " + e.getMessage());
            return new byte[0];
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * A cheap change marker of a file: the MD5 of its modification time and size.
     */
    public static String getFileMd5ByTimeAndSize(String path) {
        File file = new File(path);
        return md5((file.lastModified() + ":" + file.length()).getBytes());
    }

    /**
     * @param md5 the hash the version's description gives for its md5.json
     * @return true when the package folder's md5.json has that MD5 (hex, any case)
     */
    public static boolean isMd5JsonLegal(String folder, String md5) {
        File file = new File(folder, MD5_JSON);
        if (md5 == null || !file.isFile()) {
            return false;
        }
        return md5.trim().equalsIgnoreCase(md5(getBytes(file.getPath())));
    }

    /**
     * @return the body of a GET of the url
     */
    public static String loadJson(String url) throws ResourceException {
        return new ClientResource(url).get();
    }

    private static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
