package com.nd.android.sdp.module_file_explorer.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;

import java.io.File;
import java.util.Locale;

/**
 * The file explorer's file helpers: extensions, names and sizes of files and content uris, the
 * external storage's path, opening a file in the system's viewer.
 */
public class FileUtil {

    /** The extension of a file name or path with its dot (".jpg"); "" when it has none. */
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

    /** The extension without its dot ("jpg"); "" when it has none. */
    public static String fileExtWithoutDot(String fileName) {
        String ext = fileExt(fileName);
        return ext.length() > 0 ? ext.substring(1) : ext;
    }

    /** The display name of a content uri, or the last part of a file uri's path. */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    /** The size in bytes of a content or file uri; 0 when it is unknown. */
    public static long getFileSize(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return 0;
        }
        String path = uri.getPath();
        return path == null ? 0 : new File(path).length();
    }

    /** The external storage's root path. */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Opens the file in the app the system has for its type; a toast when there is none. */
    public static void openFileBySystem(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        String ext = fileExtWithoutDot(uri.getPath()).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(mime) ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.im_chat_not_support_file_type, Toast.LENGTH_SHORT).show();
        }
    }
}
