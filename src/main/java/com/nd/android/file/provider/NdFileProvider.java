/*
 * Builds Uris for local files. On Android N (API 24) and above it produces a content Uri served by
 * this app's FileProvider. Below N it returns a plain file Uri, or the input unchanged. Both
 * static helpers take the authority from getAuthority, so the provider must be declared under that
 * same authority string for getUriForFile to resolve it.
 */
package com.nd.android.file.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class NdFileProvider extends FileProvider{

    public NdFileProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The authority is the application's package name with ".file.fileprovider" appended; for a
     * package "a.b" this gives "a.b.file.fileprovider".
     */
    public static String getAuthority(Context context) {
        String packageName = context.getApplicationInfo().packageName;
        return packageName + ".file.fileprovider";
    }

    /**
     * Android N及以上将file协议的Uri转换为FileProvider的Uri，其余情况原样返回
     * @param context context
     * @param filePath 原Uri
     * @return 转换后的Uri
     */
    public static Uri convertToProviderUri(Context context, Uri filePath) {
        Uri resultUri = filePath;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Conversion needs both a scheme starting with "file" and a non-null path; content or
            // http Uris, and Uris with no scheme, are returned unchanged.
            boolean needCovert = filePath.getScheme() != null && filePath.getScheme().startsWith("file")
                    && filePath.getPath() != null;
            if(needCovert) {
                String filePathStr = filePath.getPath();
                File fileWillConvent = new File(filePathStr);
                String authority = getAuthority(context);
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the paths configured for this authority, so callers must pass files
                // under those roots.
                Uri newUri = FileProvider.getUriForFile(context, authority, fileWillConvent);
                resultUri = newUri;
            }
        }
        return resultUri;
    }
    /**
     * 获取文件的Uri，Android N及以上使用FileProvider
     * @param context context
     * @param filePath 文件
     * @return 文件的Uri
     */
    public static Uri getProviderUriForFile(Context context, File filePath) {
        Uri resultUri = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = getAuthority(context);
            resultUri = FileProvider.getUriForFile(context, authority, filePath);
        } else {
            // Below N no provider is involved and the file Uri from Uri.fromFile is handed out
            // directly.
            resultUri = Uri.fromFile(filePath);
        }
        return resultUri;
    }
}
