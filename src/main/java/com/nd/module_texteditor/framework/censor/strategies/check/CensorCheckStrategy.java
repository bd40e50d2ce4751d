/*
 * Int codes choosing whether censoring covers the whole submission or only the current word.
 */
package com.nd.module_texteditor.framework.censor.strategies.check;

public interface CensorCheckStrategy {
    /**
     * 针对需要提交的整个数据进行敏感词处理
     */
    int TITLE = 18;
    /**
     * 针对当前处理的单词的敏感词处理
     */
    int WORD = 17;
}
