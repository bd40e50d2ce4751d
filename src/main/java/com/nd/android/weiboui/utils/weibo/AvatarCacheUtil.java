/*
 * Evicts a user's avatar images from the Universal Image Loader memory and disk caches, one entry
 * per requested size, so the next load of that avatar fetches it again.
 */
package com.nd.android.weiboui.utils.weibo;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class AvatarCacheUtil {

    public static void clearAvatarCache(long uid, CsManager.CS_FILE_SIZE... fileSizes) {
        // Each size maps to its own display URI and cache key; passing no sizes leaves both caches
        // untouched.
        for (CsManager.CS_FILE_SIZE fs : fileSizes) {
            String uri = getAvatarUrl(uid, fs);

            MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
        }
    }

    /**
     * 拼接头像链接
     *
     * @param uid
     * @param fileSize
     * @return
     */
    private static String getAvatarUrl(long uid, CsManager.CS_FILE_SIZE fileSize) {
        return ContentServiceAvatarManager.getDisplayUri(uid, fileSize);
    }
}
