package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Burn display strategy for picture messages. The send and receive implementations style the
 * thumbnail and its overlay differently.
 */
public interface IPictureBurnStrategy {

    /**
     * 设置ImageView的样式
     * @param imageView
     */
    void changImageView(ImageView imageView);

    /**
     * 设置遮罩层的样式
     * @param relativeLayout
     */
    void addTipImageView(RelativeLayout relativeLayout);

    /**
     * 获取Icon
     * @param resId
     * @return
     */
    RelativeLayout.LayoutParams getIconParams(int resId);

    /**
     * 获取countdownview的params
     * @param resId
     * @return
     */
    RelativeLayout.LayoutParams getTimeTextViewParams(int resId);
}
