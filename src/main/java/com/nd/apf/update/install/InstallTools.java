/*
 * Opens a downloaded file, typically an APK, in whichever app handles its type by firing an
 * ACTION_VIEW intent. installApk checks its arguments and the file, then asks getOpenFileIntent
 * for the intent and starts it. getOpenFileIntent uses fileExt to find the extension, maps it to a
 * MIME type, and wraps the file in an NdFileProvider Uri that the receiving app is allowed to
 * read.
 */
package com.nd.apf.update.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class InstallTools {
    private static final String TAG = InstallTools.class.getSimpleName();

    public InstallTools() {
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 安装下载的文件（apk文件等）
     */
    public static boolean installApk(Context context, String path) {
        // Becomes true only after startActivity has been called. A null context, an empty path, an
        // absent file (not logged), a null intent, or any exception all leave it false, and
        // exceptions are only logged.
        boolean result = false;
        try {
            if( context == null || TextUtils.isEmpty(path) ) {
                Log.w(TAG, "installApk : param is null");
            } else {
                File file = new File(path);
                if (file.exists()) {
                    Intent intent = getOpenFileIntent(context, file);
                    if (intent != null) {
                        context.startActivity(intent);
                        result = true;
                    } else {
                        Log.w(TAG, "get apk intent is null.");
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "installApk error : " + e.getMessage());
        }
        return result;
    }

    /**
     * Returns null when the path has no extension or MimeTypeMap knows no type for it, so callers
     * must check for null.
     */
    public static Intent getOpenFileIntent(Context context, File file) {

        MimeTypeMap myMime = MimeTypeMap.getSingleton();

        Intent newIntent = new Intent(Intent.ACTION_VIEW);

        String fileExtension = fileExt(file.getAbsolutePath());
        if (TextUtils.isEmpty(fileExtension)) {
            return null;
        }
        // fileExt keeps the leading dot, so ".apk" becomes "apk" before the lookup; an empty
        // result was already rejected above.
        String mimeType = myMime.getMimeTypeFromExtension(fileExtension.substring(1));
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        // 设置intent的data和Type，android会自动打开对应的程序
        Uri apkUri = NdFileProvider.getProviderUriForFile(context, file);
        newIntent.setDataAndType(apkUri, mimeType);
        // NEW_TASK is needed because the context passed in may be an Application or Service rather
        // than an Activity.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        newIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        return newIntent;

    }

    public static String fileExt(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }

        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf("."));

            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();

        }
    }

}
