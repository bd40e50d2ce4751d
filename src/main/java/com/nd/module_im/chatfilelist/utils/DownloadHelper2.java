/*
 * Helpers for chat-file downloads: each download path is split into a target directory and file
 * name, with the directory created on disk, and then either a session key or a conversation token
 * is attached to the download options. Callers choose the session variant when they have a target
 * type and id, and the token variant when they only have a conversation and folder. Alongside this
 * are extension checks that decide whether a file name can be shown or previewed, a lookup of
 * existing download records, a time formatter, and a path-segment extractor.
 */
package com.nd.module_im.chatfilelist.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.function.BaseBottomFunction;
import com.nd.module_im.chatfilelist.bean.SessionInfo;
import com.nd.module_im.common.helper.CSDownloadLogger;
import com.nd.module_im.im.util.IMDownloadManagerHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;

/**
 * 文件下载时会使用的相关工具类
 * 文件传输时需要session
 *
 */
public class DownloadHelper2 {
    private static final String[] HEX_DIGITS = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a",
            "b", "c", "d", "e", "f" };

    public DownloadHelper2() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 获取下载链接
     *
     * @param dentryId 云盘dentryId
     */
    public static  String getDownloadUrl(String dentryId) {
        // Empty or null ids fail fast with an exception rather than producing a request with no
        // id.
        if (TextUtils.isEmpty(dentryId)) {
            throw new IllegalArgumentException("dentryId empty");
        }

        String downloadUrl = "";
        // Any failure while building the URL is only printed, so callers receive an empty string
        // instead of an exception and must check for it.
        try {
            downloadUrl = CSClient.getDownloadUrlByDentryId(TransmitConfig.getServiceName(), dentryId, 0, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return downloadUrl;
    }

    public static boolean isViewableImage(String fileName) {


        // Matching lowercases the name first, so "Scan.JPG" and "Report.PDF" both count; null or
        // empty names return false.
        if (!TextUtils.isEmpty(fileName)) {
            return (fileName.toLowerCase().endsWith(".pdf")) || (fileName.toLowerCase().endsWith(".jpg"))
                    || (fileName.toLowerCase().endsWith(".jpeg")) || (fileName.toLowerCase().endsWith(".png"))
                    || (fileName.toLowerCase().endsWith(".bmp")) || (fileName.toLowerCase().endsWith(".gif"));
        } else {
            return false;
        }
    }

    public static boolean isPreviewableFile(String fileName) {


        if (!TextUtils.isEmpty(fileName)) {
            // Accepts the six extensions of isViewableImage plus office, text and html types; for
            // example "notes.TXT" is true but "page.htm" is false, because only full suffixes are
            // compared.
            return (fileName.toLowerCase().endsWith(".pdf")) || (fileName.toLowerCase().endsWith(".jpg"))
                    || (fileName.toLowerCase().endsWith(".jpeg")) || (fileName.toLowerCase().endsWith(".png"))
                    || (fileName.toLowerCase().endsWith(".bmp")) || (fileName.toLowerCase().endsWith(".gif"))
                    || (fileName.toLowerCase().endsWith(".ppt")) || (fileName.toLowerCase().endsWith(".txt"))
                    || (fileName.toLowerCase().endsWith(".pptx")) || (fileName.toLowerCase().endsWith(".html"))
                    || (fileName.toLowerCase().endsWith(".doc")) || (fileName.toLowerCase().endsWith(".docx"));
        } else {
            return false;
        }
    }


    /**
     * 获取下载任务或下载历史信息
     *
     * @param path 下载的路径
     * @return 若下载任务或下载历史存在，返回对应的数据，否则返回null
     */
    public static IDownloadInfo getDownloadInfo(Context context, String path) {
        // Records are looked up by local path and built as BaseDownloadInfo; either reflection
        // failure is reported as null, the same as a missing record.
        try {
           return DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, path);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 构建会话文件下载配置项
     *
     * @return DownloadOptionsBuilder
     */
    public static DownloadOptionsBuilder buildSessionDownloadOptions(String filePath, int targetType, long targetId)
            throws Exception {
        // The target directory is created before the session is looked up, so a missing session
        // still leaves the directory in place.
        DownloadOptionsBuilder builder = buildDownloadOptions(filePath);

        SessionInfo session = BaseBottomFunction.getSession(targetType, targetId, true);
        // Without a session the download cannot carry its session key, so this throws instead of
        // returning a partial builder.
        if (session == null) {
            Logger.w("DownloadTransmiter.class", "getsession null");
            throw new Exception("getsession null");
        }

        builder.urlParam("session", session.sessionKey);

        return builder;
    }


    /**
     * 构建非会话文件下载配置项
     * 无targetId和targetType
     */
    public static DownloadOptionsBuilder buildTokenDownloadOptions(String fileUrl, String conversationId, String folderId) throws Exception {
        DownloadOptionsBuilder builder = buildDownloadOptions(fileUrl);

        // This blocks the calling thread until the token stream emits; an empty stream yields
        // null, which is passed on unchanged.
        final TokenInfo tokenInfo = TokenProvider.INSTANCE.getTokenByConversationId(conversationId, folderId,
                TransmitFileType.FILE).toBlocking().firstOrDefault(null);

        // The returned builder is kept, since the helper may hand back a different instance than
        // the one passed in.
        builder = IMDownloadManagerHelper.buildTokenInfo(builder,tokenInfo);

        builder.detectNetworkType(true);

        return builder;
    }


    /**
     * 构建下载文件的配置项
     * 内部方法禁止使用
     *
     * @return DownloadOptionsBuilder
     */
    private static DownloadOptionsBuilder buildDownloadOptions(String filePath) throws Exception {
        // The path is split at its last slash: "/sdcard/im/a.txt" gives the file "a.txt" in
        // "/sdcard/im", and "/a.txt" leaves an empty directory that becomes "/". A path with no
        // slash gives index -1, and substring(0, -1) then throws.
        int index = filePath.lastIndexOf("/");
        String fileName = filePath.substring(index + 1, filePath.length());
        String dirPath = filePath.substring(0, index);
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = "/";
        }

        File dirFile = new File(dirPath);
        // mkdirs is attempted when the directory is missing or the path is a regular file; if it
        // returns false, the method throws. An existing directory is used as is.
        if ((!dirFile.exists() || dirFile.isFile()) && !dirFile.mkdirs()) {
            Logger.w("DownloadTransmiter.class", "mkdirs failed!");
            throw new Exception("mkdirs failed!");
        }

        return new DownloadOptionsBuilder().fileName(fileName).parentDirPath(dirPath)
                .downloadLogger(CSDownloadLogger.INSTANCE);
    }


    /**
     * 获取文件名称
     */
    public static String getFileNameFromUri(String path) {
        return IMFileUtils.getFileName(IMGlobalVariable.getContext(), IMFileUtils.uriParse(path));
    }


    /**
     * 格式化时间
     * @param time 单位:ms
     * @return 格式化后的时间格式：yyyy/MM/dd HH:mm
     */
    public static String formatDateTime(long time) {
        // A new formatter is built on each call and uses the default locale and time zone; for
        // example 0 ms prints as "1970/01/01 00:00" when the zone is UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }


    /**
     * 获取文件路径中第二段字符串
     *
     * eg:192.168.2.3/123/456  可以返回123
     */
    public static String getSecondPathSegment(String value) {
        if (!TextUtils.isEmpty(value)) {
            // split drops trailing empty strings, so "a/" gives one element and returns null,
            // while "/a/b" gives "", "a", "b" and returns "a".
            String[] values = value.split("/");
            if (values.length >= 2) {
                return values[1];
            }
        }
        return null;
    }
}
