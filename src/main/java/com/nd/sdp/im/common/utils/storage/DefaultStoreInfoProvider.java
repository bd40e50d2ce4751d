/*
 * Holds a storage type and the root, middle and target folder names given to the constructor, and
 * returns them unchanged through the IStoreInfoProvider getters, so that
 * StorageManager.getFolderPath can turn them into a created directory path.
 */
package com.nd.sdp.im.common.utils.storage;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 文件存储信息提供者
 */
public class DefaultStoreInfoProvider implements IStoreInfoProvider {

    /**
     * This default is always overwritten, because both constructors go through the four-argument
     * one.
     */
    private StoreType mStoreType = StoreType.PreferenceCache;

    private String mRootFolder = "";
    private String mMiddleFolder = "";
    private String mTargetFolder = "";

    /**
     * 文件存储信息提供者构造函数
     *
     * @param pType           存储文件的类型（仅存SD卡, 仅存系统目录,优选SD卡, 优选系统目录）
     * @param pRootFolder     SD卡根目录名称
     * @param pMiddleFolder   中间目录
     * @param pTargetFolder   目标目录
     */
    public DefaultStoreInfoProvider(StoreType pType, @NonNull String pRootFolder, @NonNull String pMiddleFolder,
                             @NonNull String pTargetFolder) {

        this.mStoreType = pType;
        this.mRootFolder = pRootFolder;
        this.mMiddleFolder = pMiddleFolder;
        this.mTargetFolder = pTargetFolder;
    }

    public DefaultStoreInfoProvider(StoreType pType, @NonNull String pRootFolder, @NonNull String pTargetFolder) {
        // An empty middle folder is skipped by StorageManager.createFolder, so the resolved path
        // becomes base, then root on the SD card side, then target.
        this(pType, pRootFolder, "", pTargetFolder);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public StoreType getStoreType() {
        return this.mStoreType;
    }

    @Override
    public String getRootFolder() {
        return this.mRootFolder;
    }

    @Override
    public String getMiddleFolder() {
        return this.mMiddleFolder;
    }

    @Override
    public String getTargetFolder() {
        return this.mTargetFolder;
    }

}
