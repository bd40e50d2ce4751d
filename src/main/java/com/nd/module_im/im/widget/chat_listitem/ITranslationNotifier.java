package com.nd.module_im.im.widget.chat_listitem;

import android.support.annotation.Keep;

/**
 * 介绍: 消息翻译后通知
 */
@Keep
public interface ITranslationNotifier {
    /**
     * 消息发转换完成后的通知
     * @param limit_id 消息Id
     */
    void onItemUpdate(long limit_id);
}
