/*
 * Supplies RelativeLayout parameters that place a voice message's burn icon and countdown view
 * relative to the view resId.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.RelativeLayout.LayoutParams;

/**
 * 语音消息burn相关显示策略
 */
public interface IAudioBurnStrategy {

    LayoutParams getBurnIconParams(Context context, int resId);

    LayoutParams getCountDownViewParams(Context context, int resId);
}
