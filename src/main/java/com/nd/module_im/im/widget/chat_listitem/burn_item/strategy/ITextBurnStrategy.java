package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

/**
 * 文本消息burn相关显示策略
 */
public interface ITextBurnStrategy {

    /**
     * 设置遮罩层的样式
     * @param context
     * @param view
     */
    void setOverrideViewStyle(Context context, TextView view);

    /**
     * 获取Icon
     * @param context
     * @param resId
     * @return
     */
    LayoutParams getBurnIconParams(Context context, int resId);

    /**
     * 获取countdownview的params
     * @param context
     * @param resId
     * @return
     */
    LayoutParams getCountDownViewParams(Context context, int resId);
}
