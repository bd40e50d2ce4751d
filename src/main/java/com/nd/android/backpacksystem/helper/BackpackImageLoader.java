/*
 * Displays backpack images addressed by a content-service dentry id. loadByDentryId turns the id
 * into a download URL through CsManager and passes it through ImageUrlFactory in buildImageUrl. It
 * then hands the URL to the shared Universal Image Loader instance with options built once in
 * getDisplayOptions.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.HashMap;

/**
 * 背包专用的imageLoader，包含cs地址拼接和设置默认的图片加载框架相关设置
 */
public final class BackpackImageLoader {

    /**
     * Built lazily on the first load and then shared, so the context of that first call fixes the
     * cache directory.
     */
    private static DisplayImageOptions displayOptions;

    private static DisplayImageOptions getDisplayOptions(Context context) {
        if (displayOptions == null) {
            // Loading, failure and empty-URI states all show the same gift icon; the disc cache in
            // the chat directory is capped at 1024*1024*64 = 67,108,864 bytes.
            displayOptions = (new DisplayImageOptions.Builder())
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.bp_icon_gift_normal)
                    .showImageOnFail(R.drawable.bp_icon_gift_normal)
                    .showImageForEmptyUri(R.drawable.bp_icon_gift_normal)
                    .discCache(new TotalSizeLimitedDiscCache(StorageUtils.getIndividualCacheDirectory(context, "chat"), 1024*1024*64)) // 至多缓存64M
                    .build();
        }
        return displayOptions;
    }

    private static String buildImageUrl(String url) {
        // On IllegalArgumentException the message is logged and an empty string is returned, so
        // the caller never sees the exception and still goes on to displayImage.
        try {
            return ImageUrlFactory.appendUpon(url).ext().url();
        } catch (IllegalArgumentException e){
            String msg = e.getMessage();
            Logger.w("BackpackImageLoader", msg);
        }
        return "";
    }

    public static  HashMap<String, String> getHttpHashMap(){
        // A new map on each call, holding one range entry set to an empty string.
        HashMap<String, String> httpHashMap = new HashMap<String, String>();
        httpHashMap.put("range", "");
        return httpHashMap;
    }

    public static void loadByDentryId(Context context, ImageView imgView, String dentryId){
        // Defaults to the SIZE_160 variant.
        loadByDentryId(context, imgView, dentryId, CsManager.CS_FILE_SIZE.SIZE_160);
    }

    public static void loadByDentryId(Context context, ImageView imgView, String dentryId, CsManager.CS_FILE_SIZE size) {
        String url = CsManager.getDownCsUrlByRangeDen(dentryId, size);
        url = buildImageUrl(url);
        // No loading listener is attached, so the caller learns nothing about success or failure.
        ImageLoader.getInstance().displayImage(url, imgView, getDisplayOptions(context), (com.nostra13.universalimageloader.core.listener.ImageLoadingListener) null);
    }
}
