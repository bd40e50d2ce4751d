/*
 * Builds a URL-encoded sort parameter from a photo category and a sort direction.
 */
package com.nd.module_cloudalbum.ui.constants;

import android.net.Uri;

public class OrderTypePhotos {

    /**
     * 根据相片类型和排序方式获取相片类型
     *
     * @param photosType 类型
     * @param orderType { asc, desc }
     */
    public static String getType(PhotosType photosType, OrderType orderType) {
        // The enum names are joined with a space, so (hot, desc) gives "hot desc", which
        // Uri.encode turns into "hot%20desc".
        return Uri.encode(photosType + " " + orderType);
    }

    public enum PhotosType {
        comment, like, time, download, hot
    }

    public enum OrderType {
        asc, desc
    }

}
