package com.nd.smartcan.commons.util.system.io;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Writing, copying and deleting files.
 */
public final class FileHelper {

    private static final String TAG = "FileHelper";

    private FileHelper() {
    }

    /** Writes the text (UTF-8) to the file; parent folders are made. */
    public static boolean writeToFile(String filePath, String content, boolean append) {
        return FileIOUtils.writeFileFromString(filePath, content, append);
    }

    /**
     * Copies the stream into the file (parent folders are made).
     *
     * @param closeInput whether to close the stream afterwards
     */
    public static boolean copyStreamToFile(InputStream in, File file, boolean closeInput) {
        if (in == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            Logger.w(TAG, "copyStreamToFile: " + e.getMessage());
            return false;
        } finally {
            CloseUtils.closeIO(out);
            if (closeInput) {
                CloseUtils.closeIO(in);
            }
        }
    }

    /**
     * Deletes the folder's content, and the folder itself when {@code deleteSelf}.
     */
    public static boolean deleteDir(File dir, boolean deleteSelf) {
        boolean ok = FileUtils.deleteAllInDir(dir);
        if (deleteSelf && dir != null && dir.exists()) {
            ok &= dir.delete();
        }
        return ok;
    }

    /** The MIME type guessed from the file name, "application/octet-stream" when unknown. */
    public static String getMimeType(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(new File(path).getName());
        return type == null ? "application/octet-stream" : type;
    }
}
