package com.torsavio.smartbaseutils.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;

/**
 * Cache folders and whole-file reads and writes.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The folder of the name in the app's external cache folder (internal when none); made if missing. */
    public static File initDiskCacheDir(Context context, String name) {
        File root = null;
        try {
            root = context.getExternalCacheDir();
        } catch (RuntimeException e) {
            root = null;
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes the text (UTF-8), replacing the file. */
    public static void write2File(File file, String content) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The whole file as UTF-8 text. */
    public static String read2File(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** A unique remote file name for the local file: time stamp plus its extension. */
    public static String getFileName4Local(String localPath) {
        String name = new File(localPath).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : "";
        return System.currentTimeMillis() + ext;
    }
}
