/*
 * Resolves a content-service download URL for a dentry at a chosen image size, using the service
 * name from ShareComponent, and returns an empty string on any failure.
 */
package com.nd.android.socialshare.utils;

import com.nd.android.socialshare.config.ShareComponent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;

public class ShareCsUtil {

    /**
     * Each constant carries the size value passed to CSClient, and SIZE_ORIGINAL passes 0;
     * toString gives the bare number, e.g. "160" for SIZE_160.
     */
    public enum ImageSize {
        SIZE_80(80), SIZE_120(120), SIZE_160(160), SIZE_240(240), SIZE_320(320), SIZE_480(480), SIZE_640(640), SIZE_960(
                960), SIZE_ORIGINAL(0);

        private int mSize;

        private ImageSize(int size) {
            mSize = size;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public int getSize() {
            return mSize;
        }

        @Override
        public String toString() {
            return mSize + "";
        }
    }

    private static final String TAG = "ShareCsUtil";

    public ShareCsUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取文件下载地址
     * 
     * @param dentryId
     *            文件dentryId
     * @param imageSize
     *            图片尺寸
     * @return 下载地址，出错时返回""
     */
    public static String getDownUrl(String dentryId, ImageSize imageSize) {
        String downUrl = "";

        // Any exception, including the NullPointerException from a null imageSize, is logged and
        // swallowed, so callers must treat "" as the failure result.
        try {
            downUrl = CSClient.getDownloadUrlByDentryId(ShareComponent.getCsDownloadServiceName(),
                    dentryId, imageSize.getSize(), null, null);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        return downUrl;
    }
}
