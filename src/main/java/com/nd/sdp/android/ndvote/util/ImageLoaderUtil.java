package com.nd.sdp.android.ndvote.util;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 图片加载地址解析
 */
public class ImageLoaderUtil {
    public ImageLoaderUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public static String getFilePath(String path) {
        return "file://" + path;
    }
    public static String getDrawablePath(int resId) {
        return "drawable://" + resId;
    }
    public static String getAssetsPath(String imgName) {
        return "assets://" + imgName;
    }

}
