package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

/**
 * Burn display strategy for video messages. Implementations decide the cover, size labels, icons
 * and overlay positions before the message is read.
 */
public interface IVideoBurnStrategy {

    /**
     * 阅后即焚背景策略
     * @param imageView 封面ImageView
     * @param relativeLayout 应该关联的布局
     */
    void setUnReadBackground(ImageView imageView, RelativeLayout relativeLayout);

    /**
     * 阅后即焚大小显示相关策略
     * @param sizeView
     * @param realSizeView
     */
    void setSizeViewVisibility(TextView sizeView, TextView realSizeView);


    /**
     * 未读之前的失败icon
     * @return
     */
    @DrawableRes
    int getUnReadFailIcon();

    /**
     * 未读之前的播放icon
     * @return
     */
    @DrawableRes
    int getUnReadPlayIcon();

    /**
     * 获取Icon
     *
     * @param context
     * @param resId
     * @return
     */
    LayoutParams getIconParams(Context context, int resId);

    /**
     * 获取countdownview的params
     *
     * @param context
     * @param resId
     * @return
     */
    LayoutParams getTimeTextViewParams(Context context, int resId);
}
