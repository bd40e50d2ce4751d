package com.nd.module_texteditor.framework.censor;

import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;

/**
 * 敏感词文本编辑器
 */

public interface AbstractCensorTextEditor<T extends CensorActionDelegate> extends CensorEditor<T> {
    /**
     * 获取敏感编辑模式下的高亮文字大小
     */
    int getCensorHighlightTextSize();

    /**
     * 获取敏感编辑模式下的多媒体内容的高亮显示颜色
     */
    String getCensorHighlightTextColor();

    /**
     * 设置文本内容
     */
    void setCensorContent(String translateContent, String rawContent);

    /**
     * 设置文本内容
     *
     * @param highlightTag 多媒体内容(专指非文本内容)高亮标签
     */
    void setCensorContentWithHighlight(String translateContent, String highlightTag);
}
