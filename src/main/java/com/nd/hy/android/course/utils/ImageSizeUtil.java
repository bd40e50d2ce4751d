/*
 * Builds resized image URLs by appending a size suffix; getItemImageUrl takes the size from
 * list-item dimension resources.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;

/*
 * 图片尺寸处理
 */
public class ImageSizeUtil {

    public ImageSizeUtil() {
    }

    /**
     * 根据url获取指定尺寸的图片地址,对url地址进行拼接
     *
     * @param url    初始图片地址
     * @param width  宽度
     * @param height 高度
     * @return 图片地址
     */
    public static String getSizeImageUrl(String url, int width, int height) {
        String resultStr = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                // The extension is repeated after the size, so "a/b.jpg" at 200 by 100 becomes
                // "a/b.jpg!f200x100.jpg". Without a dot, substring(-1) throws; the exception is
                // caught and an empty string is returned, as for a null or empty url.
                int index = url.lastIndexOf(".");
                String sub = url.substring(index);
                // 拼接格式：domain/filepath!fw*h.suffix
                resultStr = url + "!f" + width + "x" + height + sub;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * 获取列表项尺寸的图片地址
     *
     * @param context 上下文
     * @param url     图片地址
     * @return 格式化后的图片
     */
    public static String getItemImageUrl(Context context, String url) {
        // Width uses getDimensionPixelSize, which rounds, and height uses getDimensionPixelOffset,
        // which truncates.
        int width = context.getResources().getDimensionPixelSize(R.dimen.ele_pic_item_width_1);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.ele_pic_item_height_1);
        return getSizeImageUrl(url, width, height);
    }


}
