package com.nd.module_im.plugin.context;

import android.support.annotation.Keep;
import android.widget.TextView;

/**
 * 文本消息项 Context
 * */
@Keep
public interface ITextItemContext extends IChatItemContext {

    /**
     * 获取消息体 TextView
     * */
    TextView getMessageTextView ();

    /**
     * 获取链接色
     * */
    int getLinkColor ();

    /**
     * 改变消息体颜色
     * */
    void setContentColor(int color);

    /**
     * 改变链接色
     * */
    void setLinkColor(int color);
}
