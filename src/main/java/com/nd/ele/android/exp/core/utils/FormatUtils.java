package com.nd.ele.android.exp.core.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class FormatUtils {

    public FormatUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取文件格式名称
     *
     * @param filename 文件名称
     * @return 文件格式
     */
    public static String getFormatName(String filename) {
        // Takes the text after the last dot, so "a.tar.gz" gives "gz"; a name with no dot gives
        // "". The filename must not be null.
        String str[] = filename.trim().split("\\.");
        if (str.length < 2) {
            return "";
        } else {
            return str[str.length - 1];
        }
    }

    /**
     * 获取文件对应图标
     *
     * @param path 文件
     * @return 文件ICON资源ID
     */
    public static int getFileIcon(String path) {

        // Only this overload checks the file system for a directory; the others judge by the name
        // alone.
        File file = new File(path);
        if (file.isDirectory()) {
            return FormatEnum.FOLDER.ICON;
        }
        String format = getFormatName(path);
        format = format.toLowerCase();
        if (TextUtils.isEmpty(format)) {
            return FormatEnum.UNKNOWN.ICON;
        }
        FormatEnum formatEnum = FormatEnum.getFormat(format);
        return formatEnum.ICON;
    }

    /**
     * 获取文件类型标示
     *
     * @param path 资源路径
     * @return 资源类型
     */
    public static String getFileType(String path) {
        String format = getFormatName(path);
        format = format.toLowerCase();
        if (TextUtils.isEmpty(format)) {
            // A path with no extension is reported as the folder type here, whereas getFileIcon
            // reports it as unknown.
            return FormatEnum.FOLDER.TYPE;
        }
        FormatEnum formatEnum = FormatEnum.getFormat(format);
        return formatEnum.TYPE;
    }

    /**
     * 描述：获取文件格式 <br>
     *
     * @param path path
     * @return the file format
     */
    public static FormatEnum getFileFormat(String path) {
        String format = getFormatName(path);
        format = format.toLowerCase();
        if (TextUtils.isEmpty(format)) {
            return FormatEnum.FOLDER;
        } else {
            return FormatEnum.getFormat(format);
        }
    }

    /**
     * 获取文件对应图标
     *
     * @param file
     */
    public static int getFileIcon(File file) {
        // Checks the file itself for a directory, then judges the icon by the name.
        if (file.isDirectory()) {
            return FormatEnum.FOLDER.ICON;
        }
        return getFileIcon(file.getName());
    }

    /**
     * 获取文件格式名称
     *
     * @param file
     */
    public static String getForamtName(File file) {
        return getFormatName(file.getName());
    }
}
