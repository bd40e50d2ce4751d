package com.nd.sdp.im.common.utils.storage;

/**
 * Where a kind of file is stored: SD card or cache, and the folders under it
 * (root/middle/target; an empty middle folder is skipped).
 */
public interface IStoreInfoProvider {

    StoreType getStoreType();

    String getRootFolder();

    String getMiddleFolder();

    String getTargetFolder();
}
