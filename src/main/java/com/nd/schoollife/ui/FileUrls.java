/*
 * Builds display URLs for attachment files kept on the content server, and falls back to the
 * attachment's local path when it has no server id yet. Each server id goes through
 * getDownCsUrlByRangeDen, with either the fixed 160 size or the configured normal size, and then
 * through buildImageUrl. buildImageUrl appends the image URL factory's extension and returns an
 * empty string if the factory rejects the URL.
 */
package com.nd.schoollife.ui;

import android.text.TextUtils;

import com.nd.schoollife.ImageSizeConfig;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;

/**
 * 文件工具类
 * 
 */
public class FileUrls {

    public static String getVideoThumbUrl(AttachInfo pAttachInfo, boolean pIsForumVideo) {
        // An empty thumb id means the thumbnail is only local. Forum videos use the normal-size
        // URL and other videos use the 160-size thumbnail URL.
        return TextUtils.isEmpty(pAttachInfo.getVideoThumbId()) ? pAttachInfo.getVideoThumbLocalPath() : (pIsForumVideo ? getDefaultImageUrl(pAttachInfo.getVideoThumbId())
                : getThumbnailUrl(pAttachInfo.getVideoThumbId()));
    }

    public static String getVideoUrl(AttachInfo pAttachInfo) {
        // The video itself gets the same normal-size download URL that images use.
        return TextUtils.isEmpty(pAttachInfo.getVideoId()) ? pAttachInfo.getVideoLocalPath() : getDefaultImageUrl(pAttachInfo.getVideoId());
    }

    public static String getThumbnailUrl(String pFid) {
        return buildImageUrl(CsManager.getDownCsUrlByRangeDen(pFid, CsManager.CS_FILE_SIZE.SIZE_160, null));
    }

    public static String getDefaultImageUrl(String pFid) {
        return buildImageUrl(CsManager.getDownCsUrlByRangeDen(pFid, ImageSizeConfig.getNormalSize(), null));
    }

    private static String buildImageUrl(String pUrl) {
        String url = "";
        try {
            url = ImageUrlFactory.appendUpon(pUrl).ext().url();
        } catch (IllegalArgumentException e) {
            // The warning is only logged, and the caller gets "" back.
            Logger.w("FileCom", e.getMessage());
        }
        return url;
    }

}
