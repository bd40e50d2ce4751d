package com.nd.sdp.courseware.exercisemaster.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Opens a file of the answering page's data folder with the app the system chooses for its type.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * False when the file is missing or no app opens its type.
     */
    public static boolean openFileEx(Activity activity, File file) {
        if (activity == null || file == null || !file.exists()) {
            return false;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.e("no app opens " + file);
            return false;
        }
    }
}
