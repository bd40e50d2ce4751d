/*
 * Builds OkHttp Cache objects whose directories sit under the cache dir of the storage context
 * that BootStorageUtil derives from the AppContextUtils global context, so AppContextUtils.init
 * must have run first.
 */
package com.nd.smartcan.frame.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;

import java.io.File;

import okhttp3.Cache;

/**
 * HTTP缓存工具类
 *
 */
public class HttpCacheUtil {

    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, used only by getDefaultOkhttpCache.
     */
    private static final long HTTP_CACHE_FILE_SIZE = 1024 * 1024 * 20; // 20MB
    private static final String HTTP_CACHE_FILE = "OkHttpCache";

    public HttpCacheUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取存储目录下cache目录中的缓存文件
     *
     * @param fileName
     *            缓存文件名
     */
    public static File getCacheFile(String fileName) {
        Logger.d("BootStorageUtil", "HttpCacheUtil getCacheFile");
        return new File(BootStorageUtil.getStorageContext(AppContextUtils.getContext()).getCacheDir(),
                fileName);
    }

    /**
     * fileName names a directory under the cache dir, and cacheSizeBytes is passed straight to
     * OkHttp as that cache's maximum size.
     */
    public static Cache getCache(String fileName, long cacheSizeBytes) {
        return new Cache(getCacheFile(fileName), cacheSizeBytes);
    }

    public static Cache getDefaultOkhttpCache() {
        return new Cache(getCacheFile(HTTP_CACHE_FILE), HTTP_CACHE_FILE_SIZE);
    }
}
