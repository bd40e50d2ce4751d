package com.nd.sdp.android.ele.addr.picker.common;

/**
 * 用于选择器中的显示文字
 * 
 */
public interface IModel {
    /**
     * 获取本身的文字描述
     *
     * @return 文字描述
     */
    String getText();

    /**
     * 设置本身的文字表现
     *
     * @param text 文字表现
     */
    void setText(String text);
}
