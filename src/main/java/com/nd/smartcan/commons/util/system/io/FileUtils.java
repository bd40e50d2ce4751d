package com.nd.smartcan.commons.util.system.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder operations.
 */
public final class FileUtils {

    /** Asked whether an existing file may be replaced. */
    public interface OnReplaceListener {
        boolean onReplace();
    }

    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** Deletes everything inside the folder, keeping the folder. */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return dir != null && !dir.exists();
        }
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                ok &= deleteFile(file);
            }
        }
        return ok;
    }

    /** Deletes the file or the folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            deleteAllInDir(file);
        }
        return file.delete();
    }

    /**
     * Copies the folder's content into the target folder (made if missing). An existing file is
     * replaced only when the listener agrees (never without a listener).
     */
    public static boolean copyDir(File srcDir, File destDir, OnReplaceListener listener) {
        if (srcDir == null || destDir == null || !srcDir.isDirectory()) {
            return false;
        }
        if (destDir.getAbsolutePath().startsWith(srcDir.getAbsolutePath() + File.separator)) {
            return false;
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            return false;
        }
        File[] files = srcDir.listFiles();
        if (files == null) {
            return true;
        }
        for (File file : files) {
            File dest = new File(destDir, file.getName());
            if (file.isDirectory()) {
                if (!copyDir(file, dest, listener)) {
                    return false;
                }
            } else {
                if (dest.exists()) {
                    if (listener == null || !listener.onReplace()) {
                        continue;
                    }
                    if (!dest.delete()) {
                        return false;
                    }
                }
                if (!copyFile(file, dest)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean copyFile(File src, File dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            CloseUtils.closeIO(in, out);
        }
    }
}
