package com.nd.smartcan.commons.util.system.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file writes.
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /** Writes the text (UTF-8) to the file, replacing it; parent folders are made. */
    public static boolean writeFileFromString(String filePath, String content) {
        return writeFileFromString(filePath, content, false);
    }

    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        if (filePath == null || content == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            CloseUtils.closeIO(out);
        }
    }
}
