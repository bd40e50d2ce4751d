/*
 * Resolves and creates a directory from a StoreType and root, middle and target folder names.
 * getFolderPath picks the system cache or the SD card path according to the type. For the two
 * Preference types, it tries the other location when the first yields an empty string. Both
 * locations end in createFolder, which joins the non-empty segments, makes the directories and
 * returns the path, or "" when creation fails. An empty string is therefore the single failure
 * signal that every method here passes upward.
 */
package com.nd.sdp.im.common.utils.storage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
* 存储管理器
*/
public class StorageManager {
    public StorageManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取实际的目标目录
     *
     * @param pContext 上下文对象
     * @param pType    存储文件的类型（仅存SD卡, 仅存系统目录,优选SD卡, 优选系统目录）
     * @param pRootFolder SD卡根目录名称
     * @param pMiddleFolder 中间目录
     * @param pTargetFolder 目标目录
     * @return 返回实际的目标目录
     */
    public static String getFolderPath(@NonNull final Context pContext,
                                       @NonNull final StoreType pType,
                                       @NonNull final String pRootFolder,
                                       @NonNull final String pMiddleFolder,
                                       @NonNull final String pTargetFolder) {

        // Both overloads share one resolution path by wrapping the raw arguments in a provider.
        DefaultStoreInfoProvider storeInfoProvider = new DefaultStoreInfoProvider(pType, pRootFolder, pMiddleFolder,
                pTargetFolder);
        return getFolderPath(pContext, storeInfoProvider);
    }

    /**
     * 获取实际的目标目录
     *
     * @param pContext            上下文对象
     * @param pStoreInfoProvider 存储信息提供者
     * @return 返回实际的目标目录
     */
    public static String getFolderPath(@NonNull final Context pContext,
                                       @NonNull final IStoreInfoProvider pStoreInfoProvider) {

        String folderPath;
        StoreType storeType = pStoreInfoProvider.getStoreType();

        if (storeType == StoreType.OnlyCache || storeType == StoreType.PreferenceCache) {
            // 仅缓存系统目录; 优选缓存系统目录
            folderPath = createFolderInSystemCache(pContext, pStoreInfoProvider);
            // 当设置为优选缓存系统目录时,在系统缓存目录创建目录失败后,再尝试在sd卡创建(上面逻辑中已经限定StoreType在0与2之间,所以下面不必再二次判断)
            if (TextUtils.isEmpty(folderPath) && storeType == StoreType.PreferenceCache) {
                // The SD card is tried only for PreferenceCache, and only after the system cache
                // attempt returned "".
                folderPath = createFolderInSDCard(pContext, pStoreInfoProvider);
            }
        } else if (storeType == StoreType.OnlySDCard || storeType == StoreType.PreferenceSDCard) {
            // 仅缓存SD卡目录; 优选缓存SD卡目录
            folderPath = createFolderInSDCard(pContext, pStoreInfoProvider);
            // 当设置为优选缓存SD卡目录时,在sd卡创建目录失败后,再尝试在系统缓存目录创建(上面逻辑中已经限定StoreType在1与3之间,所以下面不必再二次判断了)
            if (TextUtils.isEmpty(folderPath) && storeType == StoreType
                    .PreferenceSDCard) {
                // This mirrors the cache branch: the system cache is tried only for
                // PreferenceSDCard after the SD card attempt failed.
                folderPath = createFolderInSystemCache(pContext, pStoreInfoProvider);
            }
        } else {
            // All four StoreType constants are handled above, so only a null type reaches this
            // branch and yields "".
            folderPath = "";
        }

        return folderPath;
    }

    /**
     * 在SD卡目录创建目标目录
     *
     * @param pContext 上下文对象
     * @param provider 目录信息提供者
     * @return 返回实际的目标目录
     */
    private static String createFolderInSDCard(@NonNull Context pContext, @NonNull IStoreInfoProvider provider) {

        // getSdCardPath gives the external cache path, or "" when storage was reported unmounted
        // or no external cache dir is available.
        String baseFolder = StorageUtils.getSdCardPath();
        if (TextUtils.isEmpty(baseFolder)) {
            return "";
        }

        if (!TextUtils.isEmpty(provider.getRootFolder())) {
            // The root folder is appended only on the SD card side. For example, root "im", middle
            // "" and target "pic" resolve to <external cache>/im/pic.
            baseFolder = baseFolder + File.separator + provider.getRootFolder();
        }

        return createFolder(baseFolder, provider.getMiddleFolder(), provider.getTargetFolder());
    }

    /**
     * 在系统缓存目录创建目标目录
     *
     * @param pContext 上下文对象
     * @param provider 目录信息提供者
     * @return 返回实际的目标目录
     */
    private static String createFolderInSystemCache(@NonNull Context pContext, @NonNull IStoreInfoProvider provider) {

        // The system cache location ignores the root folder, so the same inputs resolve to
        // <internal cache>/pic.
        String baseFolder = pContext.getCacheDir().getPath();
        return createFolder(baseFolder, provider.getMiddleFolder(), provider.getTargetFolder());
    }

    /**
     * 在指定目录创建目标目录
     *
     * @param pBaseFolder  基础目录
     * @param pMiddleFolder 中间目录
     * @param pTargetFolder 目标目录
     * @return 返回实际的目标目录
     */
    private static String createFolder(String pBaseFolder, String pMiddleFolder, String pTargetFolder) {

        // The base path is rechecked here because callers may pass an empty SD card path.
        if (TextUtils.isEmpty(pBaseFolder)) {
            return "";
        }

        String realPath = pBaseFolder;
        // Empty segments are skipped so that no doubled separators appear in the path.
        if (!TextUtils.isEmpty(pMiddleFolder)) {
            realPath = realPath + File.separator + pMiddleFolder;
        }

        if (!TextUtils.isEmpty(pTargetFolder)) {
            realPath = realPath + File.separator + pTargetFolder;
        }

        File fPath = new File(realPath);
        // If the path exists as a regular file rather than a directory, mkdirs fails and the
        // result below becomes "".
        if (!fPath.exists() || !fPath.isDirectory()) {
            boolean bOK;
            bOK = fPath.mkdirs();

            if (!bOK) {
                // A failed creation is reported as "", which getFolderPath reads as the cue to try
                // the fallback location.
                realPath = "";
            }
        }

        return realPath;
    }
}
