/*
 * Single hook that turns on delayed text loading for its implementer.
 */
package com.nd.module_im.viewInterface.chat.chatListItem;

/**
 * 文本延迟加载接口
 */
public interface DelayTextSupport {
    void enableDelayText();
}
