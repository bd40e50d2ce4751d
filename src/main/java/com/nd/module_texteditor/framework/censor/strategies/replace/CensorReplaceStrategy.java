/*
 * Int codes for how censored text is shown; CensorTextEditor's getRawContent switches on them.
 */
package com.nd.module_texteditor.framework.censor.strategies.replace;

public interface CensorReplaceStrategy {
    /**
     * 针对敏感词进行替换
     */
    int WHOLE_WORD = 17;
    /**
     * 将整个数据进行高亮显示，包在一对自定义的标签中
     */
    int WITH_TAG = 18;
}
