package com.nd.module_im.im.widget.msg_num_click;

import android.content.Context;
import android.text.TextPaint;

/**
 * 数字点击接口
 */
public interface IMsgNumClick {
    /**
     * 设置文本样式
     */
    void setTextStyle(TextPaint ds);
    
    /**
     * 数字点击事件要处理的动作
     */
    void doNumClick(Context context);
}
