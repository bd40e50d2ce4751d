package com.nd.android.sdp.netdisk.ui.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Local file helpers of the net disk.
 */
public final class LocalFileUtil {

    private LocalFileUtil() {
    }

    /**
     * Deletes the local file a file uri or path names (the upload's temporary copy); nothing for an
     * empty one.
     *
     * @return whether a file was deleted
     */
    public static boolean deleteFile(String uriOrPath) {
        if (TextUtils.isEmpty(uriOrPath)) {
            return false;
        }
        String path = uriOrPath.startsWith("file:") ? Uri.parse(uriOrPath).getPath() : uriOrPath;
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() && file.delete();
    }
}
