package com.nd.hy.android.content.lib.player.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in the program the device has for its type (through the content
 * player's file provider); throws ActivityNotFoundException where there is none.
 */
public final class OpenFileIntent {

    private OpenFileIntent() {
    }

    public static void openFile(Context context, String path) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        Uri uri = EduCFileProvider.getUriForFile(context, context.getPackageName() + ".edu.content.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
