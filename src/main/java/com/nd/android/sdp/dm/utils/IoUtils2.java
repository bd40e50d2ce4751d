/*
 * Copies streams while reporting progress to a ProgressCallback, which can stop the copy early by
 * returning false; in that case the copy methods return false. copyStreamToFile writes from a
 * given offset into a RandomAccessFile, which lets a partial download resume. The close helper
 * swallows errors so that cleanup in finally blocks cannot throw.
 */
package com.nd.android.sdp.dm.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import com.nd.android.sdp.dm.log.Logger2;

public final class IoUtils2 {

    /** 返回是否拷贝完成*/
    public static boolean copyStream(InputStream is, OutputStream os, ProgressCallback callback) throws IOException {
        return copyStream(is, os, callback, 32 * 1024); // 32 Kb
    }

    /** 返回是否拷贝完成*/
    public static boolean copyStream(InputStream is, OutputStream os, ProgressCallback callback, int bufferSize) throws IOException {
        // available() is only an estimate. When it is 0 or less, total falls back to 512000 so the
        // callback still gets a positive total; current can then go past it, for example reaching
        // 1048576 for a 1 MB stream.
        int total = is.available();
        int current = 0;
        if (total <= 0) {
            total = 512000;
        }

        byte[] bytes = new byte[bufferSize];
        int count;

        // The callback is asked once before any reading, with current 0, so a copy can be
        // cancelled before it starts.
        if (shouldStop(callback, 0, total)) return false;

        // Read bytes to the buffer while not EOF found
        while ((count = is.read(bytes, 0, bufferSize)) != -1) {
            os.write(bytes, 0, count);
            current += count;
            if (shouldStop(callback, current, total)) return false;
        }
        // The output is flushed only when the copy completes. An early stop returns false
        // unflushed, and neither stream is closed by this method.
        os.flush();
        return true;
    }

    /**
     * A null callback never stops the copy.
     */
    private static boolean shouldStop(ProgressCallback callback, long current, long total) {
        if (callback != null) {
            boolean shouldStopLoading = !callback.shouldContinue(current, total);
            if(shouldStopLoading) {
                Logger2.warn("downloadmanager", "shouldStopLoading = true shouldContinue = false");
            }
            if (shouldStopLoading) {
                return true;
            }
        }
        return false;
    }

    /** 关闭流*/
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /** 返回是否拷贝完成*/
    public static boolean copyStreamToFile(InputStream is, File file, int bufferSize, long offset, long length, ProgressCallback callback) throws IOException {

        // Closes both the input stream and the file on every path. The total reported is offset
        // plus length, or offset plus available() when length is 0 or less; for example, offset
        // 1000 and length 4000 report (1000, 5000) first, then reach 5000 once all bytes are read.
        try {
            ensureParentDir(file);
            // Mode "rw" creates the file when it is missing and does not truncate it, so the bytes
            // before offset are kept.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                raf.seek(offset);

                byte[] bytes = new byte[bufferSize];
                long size = length;
                if (size <= 0) {
                    size = is.available();
                }
                long totalLength = offset + size;
                if (shouldStop(callback, offset, totalLength)) return false;

                long current = offset;
                // Read bytes to the buffer while not EOF found
                int count;
                while ((count = is.read(bytes, 0, bufferSize)) != -1) {
                    current += count;
                    raf.write(bytes, 0, count);
                    if (shouldStop(callback, current, totalLength)) {
                        Logger2.warn("downloadmanager", "copyStreamToFile=false");
                        return false;
                    }
                }
                Logger2.warn("downloadmanager", "copyStreamToFile count == -1  current=" + current + " total=" + totalLength);
                return true;
            } finally {
                closeQuietly(raf);
            }
        } finally {
            closeQuietly(is);
        }
    }

    private static void ensureParentDir(File file) {
        // Creates any missing parent directories; the result of mkdirs is ignored, so a failure
        // only shows up when the file is opened.
        file.getParentFile().mkdirs();
    }

    /**
     * The destination is truncated and rewritten. With no callback the copy always runs to the end
     * unless an IOException occurs, and both streams are closed afterwards.
     */
    public static void copyFile(File src, File dest) throws IOException {
        FileInputStream to = null;
        FileOutputStream fos = null;
        try {
            ensureParentDir(dest);
            to = new FileInputStream(src);
            fos = new FileOutputStream(dest);
            copyStream(to, fos, null);
        } finally {
            closeQuietly(to);
            closeQuietly(fos);
        }
    }

    /**拷贝时进度回调*/
    public interface ProgressCallback {
        /**回调时调用*/
        boolean shouldContinue(long current, long total);
    }
}
