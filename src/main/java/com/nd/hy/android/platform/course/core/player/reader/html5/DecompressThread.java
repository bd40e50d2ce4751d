package com.nd.hy.android.platform.course.core.player.reader.html5;

import com.nd.hy.android.platform.course.core.player.FileCryptHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded html5 document package (a zip, stored encrypted) into a folder beside it,
 * named after the package, and reports the folder (with a trailing separator) or the error.
 */
public class DecompressThread extends Thread {

    public interface OnDecompressThreadCallback {
        void onComplete(String path, String destDir);

        void onError(String path, Exception e);
    }

    private final String mPath;
    private final OnDecompressThreadCallback mCallback;

    public DecompressThread(String path, OnDecompressThreadCallback callback) {
        mPath = path;
        mCallback = callback;
    }

    @Override
    public void run() {
        String filePath = mPath.startsWith("file://") ? mPath.substring("file://".length()) : mPath;
        File source = new File(filePath);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File destDir = new File(source.getParentFile(), dot > 0 ? name.substring(0, dot) : name + "_dir");
        try {
            FileCryptHelper.decode(mPath);
            unzip(source, destDir);
            mCallback.onComplete(mPath, destDir.getAbsolutePath() + File.separator);
        } catch (Exception e) {
            mCallback.onError(mPath, e);
        }
    }

    private static void unzip(File source, File destDir) throws IOException {
        String destRoot = destDir.getCanonicalPath() + File.separator;
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(source)));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(destRoot)) {
                    throw new IOException("entry outside the package: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    copy(zis, os, buffer);
                } finally {
                    os.close();
                }
            }
        } finally {
            zis.close();
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
