package com.nd.sdp.im.common.utils.storage;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文件工具类
 */
@SuppressWarnings("unused")
public class FileUtils {
    private static final String TAG = "FileUtils";

    public FileUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return true 存在; false 不存在
     */
    public static boolean isFileExist(String filePath) {
        File file = getFileByPath(filePath);
        return isFileExist(file);
    }

    /**
     * 判断文件是否存在
     *
     * @param file 文件
     * @return true 存在; false 不存在
     */
    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }


    /**
     * 根据文件路径获取文件
     *
     * @param filePath 文件路径
     * @return 文件
     */
    public static File getFileByPath(String filePath) {
        File file = null;
        try {
            // Null, empty or whitespace-only paths give null, and isFileExist then reports false
            // for them.
            if (filePath != null && filePath.trim().length() != 0) {
                file = new File(filePath);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return file;
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return true 成功; false 失败
     * @throws Exception
     */
    public static boolean delete(File file) throws Exception {

        if (file == null) {
            throw new FileNotFoundException("file is null");
        }

        // 如果文件不存在，也需要返回删除成功 (当文件已经不存在时，不应该引起上层业务的判断性错误)
        if (!file.exists()) {
            return true;
        }

        // 删除文件夹
        if (file.isDirectory()) {
            // 递归删除目录中的子目录下
            File[] files = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    delete(file2);
                }
            }
        }

        return file.delete();
    }

    public static String fileExtWithOutDot(String url) {
        String ext = "";
        if (TextUtils.isEmpty(url)) {
            return ext;
        }
        String trueURL = url;
        // The query string is cut off first, so a dot inside it is never taken as the extension.
        if (url.contains("?"))
            trueURL = url.substring(0, url.indexOf("?"));
        if (trueURL.lastIndexOf(".") == -1)
            return ext;
        int index = trueURL.lastIndexOf(".");
        if (index >= trueURL.length())
            return ext;
        //有可能是“后缀名%0AMozilla”
        ext = trueURL.substring(index + 1);
        if (ext.contains("%")) {
            ext = ext.substring(0, ext.indexOf("%"));
        }
        // A dot in an earlier path segment, as in "h/v1.2/file", would otherwise yield "2/file";
        // the file name itself then has no dot, so no extension is given.
        if (ext.contains("/")) {
            ext = "";
        }
        return ext.toLowerCase();
    }

    public static File getSDPath() {
        File sdDir = null;
        boolean sdCardExist = isSDCardExist();
        // 判断sd卡是否存在
        if (sdCardExist) {
            // Returns null when the card is missing or the external cache directory is
            // unavailable.
            sdDir = StorageUtils.getExternalCacheDir(EnvironmentProxy.getContext());
        }
        return sdDir;
    }

    /**
     * 检测SD卡状态
     * 推荐使用{@link StorageUtils#isSdCardExist()}
     */
    @Deprecated
    public static boolean isSDCardExist() {
        return StorageUtils.isSdCardExist();
    }
}
