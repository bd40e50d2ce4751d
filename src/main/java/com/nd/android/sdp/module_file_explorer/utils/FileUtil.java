package com.nd.android.sdp.module_file_explorer.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.nd.android.file.IMFileUtils;
import com.nd.android.file.provider.NdFileProvider;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the file explorer: a name's extension, the sd card's root, a uri's name and
 * size, and opening a file in another app of the system.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * @return the extension of a file name or path with its dot (".doc"), or "" when it has none
     */
    public static String fileExt(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int slash = fileName.lastIndexOf('/');
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return fileName.substring(dot);
    }

    /**
     * @return the extension without its dot ("doc"), or "" when it has none
     */
    public static String fileExtWithoutDot(String fileName) {
        String ext = fileExt(fileName);
        return ext.length() > 0 ? ext.substring(1) : ext;
    }

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getFileName(Context context, Uri uri) {
        return IMFileUtils.getFileName(context, uri);
    }

    public static long getFileSize(Context context, Uri uri) {
        return IMFileUtils.getFileSize(context, uri);
    }

    /**
     * An intent viewing the file in an app of the system that takes its type, or null for a file
     * that is not there.
     */
    public static Intent getOpenFileIntent(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeOf(file.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Views the file in an app of the system (a file uri handed on through the app's file
     * provider).
     *
     * @return false when no app takes it
     */
    public static boolean openFileBySystem(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        Uri target = NdFileProvider.convertToProviderUri(context, uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(target, mimeOf(getFileName(context, uri)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static String mimeOf(String name) {
        String ext = fileExtWithoutDot(name).toLowerCase(Locale.US);
        String mime = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? "*/*" : mime;
    }
}
