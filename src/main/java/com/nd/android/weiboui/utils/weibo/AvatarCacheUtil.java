package com.nd.android.weiboui.utils.weibo;

import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AvatarCacheUtil {

    public static void clearAvatarCache(long uid, CsManager.CS_FILE_SIZE... fileSizes) {
        for (CsManager.CS_FILE_SIZE fs : fileSizes) {
            String uri = getAvatarUrl(uid, fs);

            ImageLoader.getInstance().removeFromMemCache(uri);
            ImageLoader.getInstance().removeFromDiscCache(ContentServiceAvatarManager.getDisplayOptions(true, R.drawable
                    .contentservice_ic_circle_default), uri);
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
