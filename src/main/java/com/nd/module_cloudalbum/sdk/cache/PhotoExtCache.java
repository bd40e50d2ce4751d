package com.nd.module_cloudalbum.sdk.cache;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.List;

/**
 * The last photo list a page cached for the photo viewer (opened with "key_from_cache").
 */
public final class PhotoExtCache {

    private static final PhotoExtCache INSTANCE = new PhotoExtCache();

    private List<PhotoExt> mPhotoExtList;

    private PhotoExtCache() {
    }

    public static PhotoExtCache getInstance() {
        return INSTANCE;
    }

    public List<PhotoExt> getPhotoExtList() {
        return mPhotoExtList;
    }

    public void setPhotoExtList(List<PhotoExt> photoExtList) {
        mPhotoExtList = photoExtList;
    }
}
