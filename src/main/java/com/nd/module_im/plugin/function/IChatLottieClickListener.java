/*
 * Callback for a click on a chat-screen animation element, which also supplies a layer id and a
 * perform style string.
 */
package com.nd.module_im.plugin.function;

import android.support.annotation.Keep;
import android.view.View;

/**
 * 聊天界面的动画元素的点击回调
 * */
@Keep
public interface IChatLottieClickListener {

    String getLayerId();

    String getPerformStyle();

    void onClick(View view);

}
