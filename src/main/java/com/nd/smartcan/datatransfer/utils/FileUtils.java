/*
 * Holds static file helpers used by the transfer code: opening a buffered output stream after
 * creating missing parent directories, returning the SD card root through Tools, and copying one
 * file to another through NIO channels. The helpers keep no state between calls.
 */
package com.nd.smartcan.datatransfer.utils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * 文件工具类
 */
public final class FileUtils {
    private FileUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static final String TAG = "FileUtils";

    public static OutputStream openOutput(File dest, boolean append, int bufferSize)
            throws FileNotFoundException {
        // 文件的父目录
        File parent = dest.getParentFile();

        // 如果不存在则建立
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not used; the existence check right after it decides whether
            // creating the directory worked.
            parent.mkdirs();
        }

        // 如果目录不存在,抛出异常
        if (parent != null && !parent.exists()) {
            // Thrown as FileNotFoundException, so callers get the same exception type as when the
            // file itself cannot be opened.
            throw new FileNotFoundException("Could not create directory "
                    + parent.toString());
        }

        // With append true, bytes are added after the existing content, which the download
        // processor relies on to resume a partial file.
        return new BufferedOutputStream(
                new FileOutputStream(dest, append),
                bufferSize);
    }

    /**
     * 获取SD卡的根目录
     */
    @Deprecated
    public static File getSDPath() {
        L.d(TAG, "SDCARD FileUtils getSDPath");
        return Tools.getSDRootDir();
    }

    /**
     * 文件复制
     *
     * @param source 源文件地址
     * @param to     目标文件地址
     */
    public static void fileChannelCopy(File source, File to) {
        // Null arguments only log a warning and return, so the caller gets no signal that nothing
        // was copied.
        if (source == null) {
            L.w(TAG, "源文件不存在");
            return;
        }
        if (to == null) {
            L.w(TAG, "目标文件不存在");
            return;
        }

        FileInputStream fi = null;
        FileOutputStream fo = null;
        FileChannel in = null;
        FileChannel out = null;
        // I/O failures are logged and swallowed too; the method declares no checked exception.
        try {
            fi = new FileInputStream(source);
            fo = new FileOutputStream(to);
            in = fi.getChannel();//得到对应的文件通道
            out = fo.getChannel();//得到对应的文件通道
            // Copies the whole source in one transferTo call, from position 0 for in.size() bytes.
            in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道

            // force(true) pushes both content and metadata to the storage device before the
            // streams are closed.
            in.force(true);
            out.force(true);

            fi.close();
            fo.close();
        } catch (IOException e) {
            L.w(TAG, "fileChannelCopy:" + e.getMessage());
        } finally {
            //关闭流
            try {
                // The finally block closes the channels and the input stream again; closing a
                // stream or channel that is already closed has no effect.
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }

                if (fi != null) {
                    fi.close();
                }
            } catch (IOException e) {
                L.w(TAG, "fileChannelCopy:" + e.getMessage());
            }
        }
    }
}
