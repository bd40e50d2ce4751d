/*
 * Static helpers shared by the content code. They URL-encode values and append them to a base URL
 * as query parameters, write a string to a file, and zip a single file. They also pick a cache
 * directory, preferring external storage and always returning a path that ends in a separator. The
 * remaining helpers report whether external storage is mounted, collect service names in a shared
 * set, and decide whether a failed request may be retried from its exception or its HTTP status.
 */
package com.nd.smartcan.content.base.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 工具类
 *
 */
public final class Utils {
    /**
     * 用于更新文件的charset
     */
    public static final String CHAR_SET_NAME = "UTF-8";
    
    /**
     * 用于log打印的TAG
     */
    public static final String TAG = Utils.class.getSimpleName();

    /**
     * 服务名字名单
     */
    public static Set<String> serviceNameSet = new HashSet<String>();
    

    /**
     * 隐藏构造函数
     */
    private Utils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    

    /**
     * 对内容进行url编码
     *
     * @throws DaoException 编码失败时抛出
     */
    public static String urlEncode(String content) throws DaoException {
        String result = null;
        try {
            // Any exception from encoding is rethrown as DaoException with code 1000, carrying the
            // original message.
            result = Uri.encode(content, CHAR_SET_NAME);
        } catch (Exception e) {
            throw new DaoException(1000, "Uri.encode, " + e.getMessage());
        }
        
        return result;
    }
    
    /**
     * 将str的内容写入到localUri指定的文件中，如果localUri所指定的文件不存在，则创建
     * 
     * @param str
     *            写入文件中的内容
     * @param localUri
     *            本地文件path
     * @return 此文件
     */
    public static File writeStringToFile(String str, String localUri) {
        // Any exception clears f, so the caller gets null on failure and the File on success.
        File f = null;
        FileWriter fw = null;
        BufferedWriter out = null;
        try {
            // A null str throws inside the try and is only printed, and the caller then receives
            // null.
            f = new File(localUri);
            if (!f.exists()) {
                f.createNewFile();
            }
            // The writer is opened without append, so earlier content of an existing file is
            // replaced.
            fw = new FileWriter(f);
            out = new BufferedWriter(fw);
            out.write(str, 0, str.length());
        } catch (Exception e) {
            e.printStackTrace();
            f = null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * 压缩文件。
     *
     * @param srcPath
     *            待压缩的文件的路径
     * @param dstPath
     *            压缩后的文件的路径
     */
    public static void compressFile(String srcPath, String dstPath) {
        // Produces a zip holding exactly one entry for the source file. Errors are printed or
        // logged, and nothing is reported back to the caller.
        if(TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            Logger.e(TAG, "文件路径为空！");
            return;
        }
        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            Logger.e(TAG, "源文件不存在！");
            return;
        }
        File dstFile = new File(dstPath);
        // A failure to create the file is only printed; the FileOutputStream below then tries to
        // open it anyway.
        if (!dstFile.exists()) {
            try {
                dstFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        ZipOutputStream zos = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(dstFile);

            bis = new BufferedInputStream(fis);
            zos = new ZipOutputStream(fos);
            // The entry carries only the file's own name, with no parent directories.
            ZipEntry entry = new ZipEntry(srcFile.getName());
            zos.putNextEntry(entry);
            byte[] data = new byte[1024];
            int count;
            while ((count = bis.read(data, 0, 1024)) != -1) {
                zos.write(data, 0, count);
            }
            // Closing happens in the finally block, on success and when an exception is thrown.
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing zos writes the end of the archive and closes fos beneath it, so the final
            // close of fos has no further effect.
            closeQuietly(bis);
            closeQuietly(zos);
            closeQuietly(fis);
            closeQuietly(fos);
        }
        
    }

    /**
     * Swallows and prints close failures, so one failed close does not stop the ones that follow.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果SD卡cache目录可用，则返回SD卡cache目录，否则返回应用程序cache目录
     * 
     * @return SDCARD cache目录或者应用程序cache目录
     */
    public static String getCacheDir(Context ctx) {
        // A non-empty result always ends with File.separator, which lets callers append a file
        // name directly.
        String result = getSDCardCacheDir(ctx);
        if (TextUtils.isEmpty(result)) {
            result = makesureFileSepInTheEnd(ctx.getCacheDir().getPath());
        }

        return result;
    }

    /**
     * 得到SD卡cache目录，不可用时返回""
     */
    public static String getSDCardCacheDir(Context ctx) {
        String result = "";
        // getExternalCacheDir returns null when external storage is unavailable, and that case
        // yields the empty string.
        if (ctx.getExternalCacheDir() == null) {
            Logger.i(TAG, "ctx.getExternalCacheDir() == null");
        } else {
            result = makesureFileSepInTheEnd(ctx.getExternalCacheDir().getPath());
        }

        return result;
    }

    /**
     * 确保file.separator在strDir的末尾。 <br/>
     * 如果strDir为null或者"",则原样返回
     * 
     * @return 如果strDir不以file.separator结束，则返回strDir+ File.separator结束，否则返回原strDir
     */
    public static String makesureFileSepInTheEnd(String strDir) {
        // For example, "/a/b" becomes "/a/b/", while "/a/b/" is left as is and null stays null.
        String result = strDir;
        if (!TextUtils.isEmpty(strDir) && !strDir.endsWith(File.separator)) {
            result += File.separator;
        }
        return result;
    }

    /**
     * 判断SD卡是否可用
     * 
     * @return boolean
     */
    public static boolean isSdCardExist() {
        // Only the exact mounted state counts, so a card mounted read-only returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    
    
    /**
     * 将service名字加入到服务名字名单中
     */
    public static void addServiceNameSet(String serviceName) {
        // Stored in a plain HashSet, so a repeated name is kept once and concurrent callers get no
        // synchronization.
        serviceNameSet.add(serviceName);
    }

    

    /**
     * 将参数编码后拼接到baseUrl上
     * 
     * @throws DaoException 编码失败时抛出
     */
    public static String buildUrl(String baseUrl, Map<String, String> urlParams) throws DaoException {
        if (!TextUtils.isEmpty(baseUrl) && urlParams != null && urlParams.size() > 0) {
            StringBuilder strBuilder = new StringBuilder();

            strBuilder.append(baseUrl);

            int iCurrentIndex = 0;
            for (Map.Entry<String, String> entrySet : urlParams.entrySet()) {
                String key = entrySet.getKey();
                String value = entrySet.getValue();

                strBuilder.append(iCurrentIndex == 0 ? (!baseUrl.contains("?") ? "?" : "&") : "&").
                append(key).append("=").append(urlEncode(value));
                iCurrentIndex++;
            }

            baseUrl = strBuilder.toString();
        }

        return baseUrl;
    }
    
    /**
     * 是否可以进行请求重试
     */
    public static boolean canRetryRequest(Exception exception) {
        // A null exception counts as retryable. A PerformException is unwrapped one level to its
        // cause before the check.
        boolean result = true;

        if (exception != null) {
            Throwable tempException = exception;
            if (exception instanceof PerformException) {
                if (exception.getCause() != null) {
                    tempException = exception.getCause();
                }
            }

            if (tempException instanceof InterruptedException ||
                    tempException instanceof InterruptedIOException) { //请求被取消
                result = false;
            }

        }

        return result;
    }
    
    /**
     * 根据Http返回码，判断是否可以重试
     */
    public static boolean canRetryForHttpstatus(int iHttpStatus) {
        // Only 5xx codes and 408 allow a retry. For example, 503 and 408 return true, while 404
        // and 600 return false.
        if ((iHttpStatus < 500 || iHttpStatus > 599) && iHttpStatus != 408) {
            return false;
        }
        
        return true;
    }



}
