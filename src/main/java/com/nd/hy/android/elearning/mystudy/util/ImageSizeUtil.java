/*
 * Builds sized variants of image addresses by appending a size suffix. getItemImageUrl supplies
 * the list-item dimensions from resources.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 计算图片大小工具
 */
public class ImageSizeUtil {

    public ImageSizeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将图片地址 改造成指定长度和宽度的图片地址
     *
     * @param url    图片地址
     * @param width  宽度
     * @param height 高度
     * @return 生成的图片地址
     */
    public static String getSizeImageUrl(String url, int width, int height) {
        String urlStr = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                // The extension is everything from the last dot, so b.jpg at 200 by 100 becomes
                // b.jpg!f200x100.jpg. An address with no dot throws on substring, which is caught
                // and yields "".
                String imgType = url.substring(url.lastIndexOf("."));
                StringBuilder builder = new StringBuilder();

                builder.append(url)
                        .append("!")
                        .append("f")
                        .append(width)
                        .append("x")
                        .append(height)
                        .append(imgType);
                urlStr = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urlStr;
    }

    /**
     * 获取列表条目尺寸的图片地址
     *
     * @param context
     * @param url
     */
    public static String getItemImageUrl(Context context, String url) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.ele_mystudy_pic_item_width_1);
        // Width uses getDimensionPixelSize, which rounds, and height uses getDimensionPixelOffset,
        // which truncates, so the same dimension value can yield results a pixel apart.
        int height = context.getResources().getDimensionPixelOffset(R.dimen.ele_mystudy_pic_item_height_1);
        return getSizeImageUrl(url, width, height);
    }
}
