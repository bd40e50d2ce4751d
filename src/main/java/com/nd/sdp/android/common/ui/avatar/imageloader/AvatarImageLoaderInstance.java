/*
 * Gives lazily created, single-instance access to the avatar image loader, which is always a
 * MonetAvatarLoader made in the private constructor. No setter exists, so every caller of
 * getAvatarImageLoader gets that same loader.
 */
package com.nd.sdp.android.common.ui.avatar.imageloader;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 头像图片加载器实例入口
 */
public class AvatarImageLoaderInstance {

    private static volatile AvatarImageLoaderInstance sAvatarImageLoaderInstance;

    /**
     * The M avatar image loader.
     */
    private IAvatarImageLoader mAvatarImageLoader;

    /**
     * 获取头像图片加载器实例
     * @return AvatarImageLoaderInstance instance
     */
    public static AvatarImageLoaderInstance getInstance() {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // other threads, and the second null check inside the lock stops two threads that both saw
        // null from creating two instances.
        if (sAvatarImageLoaderInstance == null) {
            synchronized (AvatarImageLoaderInstance.class) {
                if (sAvatarImageLoaderInstance == null) {
                    sAvatarImageLoaderInstance = new AvatarImageLoaderInstance();
                }
            }
        }
        return sAvatarImageLoaderInstance;
    }

    private AvatarImageLoaderInstance() {
        // The loader is fixed when the singleton is created and is not replaced afterward.
        mAvatarImageLoader = new MonetAvatarLoader();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IAvatarImageLoader getAvatarImageLoader() {
        return mAvatarImageLoader;
    }
}
